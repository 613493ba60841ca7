/*
 * Page object for the last step of adding an order. It reads the customer and total, lets a caller
 * type an order number and submit, and reads the #msg text. Each row getter looks up the td cells
 * of one cached table row on every call and returns one column by fixed position.
 */
package org.example.web.testing.lab9.page.model;

import java.util.List;

import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.CacheLookup;
import org.openqa.selenium.support.FindBy;
import org.openqa.selenium.support.How;

public class AddOrderFinalizeOrderPage {
    @FindBy(how = How.ID, using = "customerId")
    @CacheLookup
    private WebElement customerId;

    @FindBy(how = How.ID, using = "customerName")
    @CacheLookup
    private WebElement customerName;

    @FindBy(how = How.ID, using = "total")
    @CacheLookup
    private WebElement total;

    @FindBy(how = How.ID, using = "orderNumber")
    @CacheLookup
    private WebElement orderNumber;

    @FindBy(how = How.TAG_NAME, using = "h2")
    @CacheLookup
    private List<WebElement> headers;

    /**
     * Matches tr elements two levels under any table, so rows inside tbody or thead count. The
     * list is located on first use and then reused.
     */
    @FindBy(how = How.XPATH, using = "//table/*/tr")
    @CacheLookup
    private List<WebElement> productTable;

    @FindBy(how = How.CSS, using = "input[type='submit']")
    @CacheLookup
    private WebElement submitButton;

    @FindBy(how = How.CSS, using = "#msg")
    @CacheLookup
    private WebElement msg;

    public String getCustomerIdText() {
        return customerId.getText();
    }

    public String getCustomerNameText() {
        return customerName.getText();
    }

    public String getTotalText() {
        return total.getText();
    }

    /**
     * sendKeys adds to any text already in the field, because the field is not cleared first.
     */
    public void setOrderNumber(String value) {
        orderNumber.sendKeys(value);
    }

    public void submitForm() {
        submitButton.click();
    }

    /**
     * Column positions are 0 quantity, 1 product id, 2 product name, 3 unit cost and 4 subtotal,
     * so getSubTotalText(2) reads the fifth td of the third matched row. A row with fewer td cells
     * than the column needs throws IndexOutOfBoundsException.
     */
    public String getQuantityText(int whichRow) {
        WebElement quantity = productTable.get(whichRow).findElements(By.xpath(".//td")).get(0);
        return quantity.getText();
    }

    public String getProductIdText(int whichRow) {
        WebElement productId = productTable.get(whichRow).findElements(By.xpath(".//td")).get(1);
        return productId.getText();
    }

    public String getProductNameText(int whichRow) {
        WebElement productName = productTable.get(whichRow).findElements(By.xpath(".//td")).get(2);
        return productName.getText();
    }

    public String getUnitCostText(int whichRow) {
        WebElement unitCost = productTable.get(whichRow).findElements(By.xpath(".//td")).get(3);
        return unitCost.getText();
    }

    public String getSubTotalText(int whichRow) {
        WebElement subTotal = productTable.get(whichRow).findElements(By.xpath(".//td")).get(4);
        return subTotal.getText();
    }

    public String getMsgText() {
        return msg.getText();
    }

}
