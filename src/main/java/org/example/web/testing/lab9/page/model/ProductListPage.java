/*
 * Page object for the product list: a caller picks a product by the visible option text of the
 * selection dropdown, reads h2 headers by position, and submits.
 */
package org.example.web.testing.lab9.page.model;

import java.util.List;

import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.CacheLookup;
import org.openqa.selenium.support.FindBy;
import org.openqa.selenium.support.How;
import org.openqa.selenium.support.ui.Select;

public class ProductListPage {
    @FindBy(how = How.ID, using = "selection")
    @CacheLookup
    private WebElement selection;

    @FindBy(how = How.TAG_NAME, using = "h2")
    @CacheLookup
    private List<WebElement> headers;

    @FindBy(how = How.CSS, using = "input[type='submit']")
    @CacheLookup
    private WebElement submitButton;

    public void selectByName(String name) {
        // Select throws UnexpectedTagNameException unless the element is a select, and
        // selectByVisibleText throws NoSuchElementException when no option text equals name.
        Select selectionDropdown = new Select(selection);
        selectionDropdown.selectByVisibleText(name);
    }

    public String getHeaderText(int whichHeader) {
        return headers.get(whichHeader).getText();
    }

    public void submitForm() {
        submitButton.click();
    }
}
