/*
 * Page object for the product step of adding an order: it shows the chosen customer, takes a
 * quantity per product in text inputs addressed by position, and submits.
 */
package org.example.web.testing.lab9.page.model;

import java.util.List;

import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.CacheLookup;
import org.openqa.selenium.support.FindBy;
import org.openqa.selenium.support.How;

public class AddOrderProductSelectionPage {

    @FindBy(how = How.ID, using = "customerId")
    @CacheLookup
    private WebElement customerId;

    @FindBy(how = How.ID, using = "customerName")
    @CacheLookup
    private WebElement customerName;

    @FindBy(how = How.TAG_NAME, using = "h2")
    @CacheLookup
    private List<WebElement> headers;

    @FindBy(how = How.CSS, using = "input[type='text']")
    @CacheLookup
    private List<WebElement> selections;

    @FindBy(how = How.CSS, using = "input[type='submit']")
    @CacheLookup
    private WebElement submitButton;

    /**
     * index counts text inputs in document order from 0. The field is cleared before typing, so
     * selectByIndex(1, 3) leaves the second input holding exactly "3". An index outside the list
     * throws IndexOutOfBoundsException.
     */
    public void selectByIndex(int index, int value) {
        WebElement product = selections.get(index);
        product.clear();
        product.sendKeys(Integer.toString(value));
    }

    public String getCustomerIdText() {
        return customerId.getText();
    }

    public String getCustomerNameText() {
        return customerName.getText();
    }

    /**
     * whichHeader counts h2 elements from 0.
     */
    public String getHeaderText(int whichHeader) {
        return headers.get(whichHeader).getText();
    }

    public void submitForm() {
        submitButton.click();
    }
}
