/*
 * Page object for the main menu shown after logon. It exposes the navigation links with a click
 * method and an existence check for each, plus the #msg text and the role entries. PageFactory
 * looks fields up lazily and caches them, so an instance belongs to one loaded menu page.
 */
package org.example.web.testing.lab9.page.model;

import java.util.ArrayList;
import java.util.List;

import org.openqa.selenium.By;
import org.openqa.selenium.NoSuchElementException;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.CacheLookup;
import org.openqa.selenium.support.FindBy;
import org.openqa.selenium.support.How;

public class MainMenuPage {

    @FindBy(how = How.CSS, using = "#logout")
    @CacheLookup
    private WebElement  logoutLink;

    @FindBy(how = How.CSS, using = "#listCustomers")
    @CacheLookup
    private WebElement listCustomersLink;

    @FindBy(how = How.ID, using = "listProducts")
    @CacheLookup
    private WebElement listProductsLink;

    @FindBy(how = How.ID, using = "listOrders")
    @CacheLookup
    private WebElement listOrdersLink;

    @FindBy(how = How.ID, using = "listSuppliers")
    @CacheLookup
    private WebElement listSuppliersLink;

    @FindBy(how = How.ID, using = "menu")
    @CacheLookup
    private WebElement menu;

    /**
     * The add-order link is bound by the id processOrder, while addOrderLinkExists matches anchors
     * by text, so the two may reach different elements.
     */
    @FindBy(how = How.ID, using = "processOrder")
    @CacheLookup
    private WebElement addOrderLink;

    @FindBy(how = How.CSS, using = "#msg")
    @CacheLookup
    private WebElement msg;

    @FindBy(how = How.LINK_TEXT, using = "Roles")
    @CacheLookup
    private WebElement roleLink;

    /**
     * Holds all elements with class role, in document order, built once on first use.
     */
    @FindBy(how = How.CLASS_NAME, using = "role")
    @CacheLookup private List <WebElement> roles;

    public boolean logoutlinkExists() {
        if (isPresent(logoutLink))
            return true;
        return false;
    }

    public void logout() {
        logoutLink.click();
    }

    public boolean listCustomersLinkExists() {
        if (isPresent(listCustomersLink))
            return true;
        return false;
    }

    public void clickListCustomers(){
        listCustomersLink.click();
    }

    public boolean listProductsLinkExists() {
        if (isPresent(listProductsLink))
            return true;
        return false;
    }

    public void clickListProducts(){
        listProductsLink.click();
    }

    public boolean listOrdersLinkExists(){
        if (isPresent(listOrdersLink))
            return true;
        return false;
    }

    public void clickListOrders(){
        listOrdersLink.click();
    }

    public boolean listSuppliersLinkExists(){
        if (isPresent(listSuppliersLink))
            return true;
        return false;
    }

    public void clickListSuppliers(){
        listSuppliersLink.click();
    }

    /**
     * This check queries the live page instead of a cached field. It scans every anchor and
     * returns true at the first one whose visible text equals "Add Order" exactly, so a page with
     * no anchors or only differently cased text gives false. The driver is passed in because the
     * page object keeps no driver of its own.
     */
    public boolean addOrderLinkExists(WebDriver driver){
        List<WebElement> elements = driver.findElements(By.tagName("a"));
        for(WebElement x : elements){
            if(x.getText().equals("Add Order")){
                return true;
            }
        }
        return false;
    }

    public void clickAddOrder(){
        addOrderLink.click();
    }

    /**
     * Collects the visible text of each role element in page order, and returns an empty list when
     * there are none.
     */
    public List<String> getRolesText() {
        List<String> rolesText = new ArrayList<>();
        for(WebElement current : roles){
            String text = current.getText();
            rolesText.add(text);
        }
        return rolesText;
    }

    public String getMsgText() {
        return msg.getText();
    }

    public boolean msgFieldExists()
    {
        if (isPresent(msg))
            return true;
        return false;
    }

    public void clickRoles()
    {
        roleLink.click();
    }

    /**
     * A PageFactory field is a proxy and never null; it looks its element up on first use, and
     * throws NoSuchElementException when the page has none.
     */
    private static boolean isPresent(WebElement element) {
        try {
            element.getTagName();
            return true;
        } catch (NoSuchElementException e) {
            return false;
        }
    }

}
