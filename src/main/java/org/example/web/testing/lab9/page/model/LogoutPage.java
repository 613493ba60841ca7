/*
 * Page object for the logout confirmation page, whose one action clicks the first submit input.
 */
package org.example.web.testing.lab9.page.model;

import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.CacheLookup;
import org.openqa.selenium.support.FindBy;
import org.openqa.selenium.support.How;

public class LogoutPage {
    @FindBy(how = How.CSS, using = "input[type='submit']")
    @CacheLookup
    private WebElement logoutButton;

    public void logout() {
       logoutButton.click();
    }
}
