/*
 * Read-only page object for one product's details. It returns visible text for the id, name,
 * supplier, unit price and packaging fields, and the checked and enabled state of the discontinued
 * control.
 */
package org.example.web.testing.lab9.page.model;

import java.util.List;

import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.CacheLookup;
import org.openqa.selenium.support.FindBy;
import org.openqa.selenium.support.How;

public class ProductShowPage {
    /**
     * This absolute path is the second span in the div inside the first div of body, so any change
     * to that layout finds a different element or none.
     */
    @FindBy(how = How.XPATH, using = "/html/body/div[1]/div/span[2]")
    @CacheLookup
    private WebElement id;

    @FindBy(how = How.TAG_NAME, using = "h2")
    @CacheLookup
    private List<WebElement> headers;

    @FindBy(how = How.ID, using = "name")
    @CacheLookup
    private WebElement name;

    @FindBy(how = How.ID, using = "supplierId")
    @CacheLookup
    private WebElement supplier;

    @FindBy(how = How.ID, using = "unitPrice")
    @CacheLookup
    private WebElement unitPrice;

    @FindBy(how = How.ID, using = "packaging")
    @CacheLookup
    private WebElement packaging;

    @FindBy(how = How.ID, using = "discontinued")
    @CacheLookup
    private WebElement discontinued;

    /**
     * whichHeader counts h2 elements from 0, and an index beyond the list throws
     * IndexOutOfBoundsException.
     */
    public String getHeaderText(int whichHeader) {
        return headers.get(whichHeader).getText();
    }

    public String getIdText() {
        return id.getText();
    }

    public String getNameText() {
        return name.getText();
    }

    public String getSupplierText() {
        return supplier.getText();
    }

    public String getUnitPriceText() {
        return unitPrice.getText();
    }

    public String getPackagingText() {
        return packaging.getText();
    }

    /**
     * isSelected reports the checked state of a checkbox, radio or option, while
     * isDiscontinuedEnabled separately tells whether the control can be changed.
     */
    public boolean isDiscontinued() {
        return discontinued.isSelected();
    }

    public boolean isDiscontinuedEnabled() {
        return discontinued.isEnabled();
    }
}
