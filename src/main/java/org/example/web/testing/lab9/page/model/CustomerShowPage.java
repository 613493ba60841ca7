/*
 * Read-only page object for one customer's details. It returns the visible text of the elements
 * with ids id, name and address, each looked up on first use and then cached.
 */
package org.example.web.testing.lab9.page.model;

import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.CacheLookup;
import org.openqa.selenium.support.FindBy;
import org.openqa.selenium.support.How;

public class CustomerShowPage {

    @FindBy(how = How.ID, using = "id")
    @CacheLookup
    private WebElement id;

    @FindBy(how = How.ID, using = "name")
    @CacheLookup
    private WebElement name;

    @FindBy(how = How.ID, using = "address")
    @CacheLookup
    private WebElement address;

    public String getNameText() {
        return name.getText();
    }

    public String getIdText() {
        return id.getText();
    }

    public String getAddressText() {
        return address.getText();
    }
}
