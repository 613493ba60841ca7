/*
 * Page object for the logon form. Each login method clicks one of the manager, worker or guest
 * controls and then the first submit input, so that role is chosen before the form is sent.
 */
package org.example.web.testing.lab9.page.model;

import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.CacheLookup;
import org.openqa.selenium.support.FindBy;
import org.openqa.selenium.support.How;

public class LogonPage {

    @FindBy(how = How.ID, using = "manager")
    @CacheLookup
    private WebElement manager;

    @FindBy(how = How.ID, using = "worker")
    @CacheLookup
    private WebElement worker;

    @FindBy(how = How.ID, using = "guest")
    @CacheLookup
    private WebElement guest;

    @FindBy(how = How.CSS, using = "input[type='submit']")
    @CacheLookup
    private WebElement submitButton;

    /**
     * The role control is clicked before submit because the form is sent on the submit click.
     */
    public void loginAsManager() {
        manager.click();
        submitButton.click();
    }

    public void loginAsWorker() {
        worker.click();
        submitButton.click();
    }

    public void loginAsGuest() {
        guest.click();
        submitButton.click();
    }
}
