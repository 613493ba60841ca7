/*
 * Page object for one order's detail page. It reads the order fields and the onclick values of the
 * customer and product links, can click those links or the back button, and reads rows of the
 * orderItems table. The table element is cached, but its rows are looked up again under it on
 * every call, and then one td is picked by position.
 */
package org.example.web.testing.lab9.page.model;

import java.util.List;

import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.CacheLookup;
import org.openqa.selenium.support.FindBy;
import org.openqa.selenium.support.How;

public class OrderShowPage {
    @FindBy(how = How.TAG_NAME, using = "h2")
    @CacheLookup
    private List<WebElement> headers;

    @FindBy(how = How.ID, using = "customerId")
    @CacheLookup
    private WebElement customerId;

    @FindBy(how = How.ID, using = "id")
    @CacheLookup
    private WebElement id;

    @FindBy(how = How.ID, using = "orderDate")
    @CacheLookup
    private WebElement orderDate;

    @FindBy(how = How.ID, using = "orderNumber")
    @CacheLookup
    private WebElement orderNumber;

    @FindBy(how = How.ID, using = "orderItems")
    @CacheLookup
    private WebElement orderItemsTable;

    /**
     * The locator uses the id totalAmout exactly as written.
     */
    @FindBy(how = How.ID, using = "totalAmout")
    @CacheLookup
    private WebElement totalAmount;

    /**
     * Binds the first input of type button on the page.
     */
    @FindBy(how = How.CSS, using = "input[type=button]")
    @CacheLookup
    private WebElement backToListOrders;

    public void clickBackToListOrdersButton() {
        backToListOrders.click();
    }

    public String getHeaderText(int whichHeader) {
        return headers.get(whichHeader).getText();
    }

    public String getIdText() {
        return id.getText();
    }

    public String getCustomerIdText() {
        return customerId.getText();
    }

    /**
     * Returns the raw onclick attribute value, or null when the element has none.
     */
    public String getCustomerIdOnClickText() {
        return customerId.getAttribute("onclick");
    }

    public void customerIdClick() {
        customerId.click();
    }

    public String getOrderDateText() {
        return orderDate.getText();
    }

    public String getOrderNumberText() {
        return orderNumber.getText();
    }

    public String getTotalAmoutText() {
        return totalAmount.getText();
    }

    /**
     * whichRow counts every tr under the table in document order, header rows included, from 0.
     * Column positions are 0 product id, 1 unit price, 2 quantity and 3 subtotal. A row with only
     * th cells has no td, so get(0) throws IndexOutOfBoundsException.
     */
    public String getProductIdText(int whichRow) {
        List<WebElement> rows = orderItemsTable.findElements(By.xpath(".//tr"));
        WebElement productId = rows.get(whichRow).
                findElements(By.xpath(".//td")).
                get(0);
        return productId.getText();
    }

    /**
     * Reads onclick from the first span inside the product id cell, and findElement throws
     * NoSuchElementException if that cell has no span.
     */
    public String getProductIdOnClickText(int whichRow) {
        List<WebElement> rows = orderItemsTable.findElements(By.xpath(".//tr"));
        WebElement productId = rows.get(whichRow).
                findElements(By.xpath(".//td")).
                get(0);
        WebElement spanLink = productId.findElement(By.xpath(".//span"));
        return spanLink.getAttribute("onclick");
    }

    public void productIdClick(int whichRow) {
        List<WebElement> rows = orderItemsTable.findElements(By.xpath(".//tr"));
        WebElement productId = rows.get(whichRow).
                findElements(By.xpath(".//td")).
                get(0);
        WebElement spanLink = productId.findElement(By.xpath(".//span"));
        // This clicks the same span whose onclick value getProductIdOnClickText returns.
        spanLink.click();
    }

    public String getUnitPriceText(int whichRow) {
        List<WebElement> rows = orderItemsTable.findElements(By.xpath(".//tr"));
        WebElement unitPrice = rows.get(whichRow).
                findElements(By.xpath(".//td")).
                get(1);
        return unitPrice.getText();
    }

    /**
     * For whichRow 1 this returns the text of the third td in the second tr found under the table.
     */
    public String getQuantityText(int whichRow) {
        List<WebElement> rows = orderItemsTable.findElements(By.xpath(".//tr"));
        WebElement quantity = rows.get(whichRow).
                findElements(By.xpath(".//td")).
                get(2);
        return quantity.getText();
    }

    public String getSubTotalText(int whichRow) {
        List<WebElement> rows = orderItemsTable.findElements(By.xpath(".//tr"));
        WebElement subTotal = rows.get(whichRow).
                findElements(By.xpath(".//td")).
                get(3);
        return subTotal.getText();
    }
}
