/*
 * Page object for the customer step of adding an order: a caller picks a customer radio button by
 * its position and submits.
 */
package org.example.web.testing.lab9.page.model;

import java.util.List;

import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.CacheLookup;
import org.openqa.selenium.support.FindBy;
import org.openqa.selenium.support.How;

public class AddOrderCustomerSelectionPage {


    @FindBy(how = How.CSS, using = "input[type='radio']")
    @CacheLookup
    private List<WebElement> selections;


    @FindBy(how = How.CSS, using = "input[type='submit']")
    @CacheLookup
    private WebElement submitButton;

    /**
     * index counts radio inputs in document order from 0, and an index outside the list throws
     * IndexOutOfBoundsException.
     */
    public void selectByIndex(int index) {
        WebElement customer = selections.get(index);
        customer.click();
    }

    public void submitForm() {
        submitButton.click();
    }

}
