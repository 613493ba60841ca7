/*
 * Page object for the customer list: a caller picks a customer by the visible option text of the
 * selection dropdown, then submits.
 */
package org.example.web.testing.lab9.page.model;

import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.CacheLookup;
import org.openqa.selenium.support.FindBy;
import org.openqa.selenium.support.How;
import org.openqa.selenium.support.ui.Select;

public class CustomerListPage {

    @FindBy(how = How.ID, using = "selection")
    @CacheLookup
    private WebElement selection;

    @FindBy(how = How.CSS, using = "input[type='submit']")
    @CacheLookup
    private WebElement submitButton;

    public void selectByName(String name) {
        // Select throws UnexpectedTagNameException unless the element is a select, and
        // selectByVisibleText throws NoSuchElementException when no option text equals name.
        Select selectionDropdown = new Select(selection);
        selectionDropdown.selectByVisibleText(name);
    }

    public void submitForm() {
        submitButton.click();
    }
}
