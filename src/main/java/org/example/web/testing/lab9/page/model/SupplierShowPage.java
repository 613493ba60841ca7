/*
 * Reads a supplier's detail page through Selenium element proxies: the @FindBy fields are found on
 * first use and, with @CacheLookup, reused afterwards, so they go stale if the page reloads. Each
 * getter returns the visible text or an attribute of one element, and row-based getters pick a
 * table row by index.
 */
package org.example.web.testing.lab9.page.model;

import java.util.List;

import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.CacheLookup;
import org.openqa.selenium.support.FindBy;
import org.openqa.selenium.support.How;

public class SupplierShowPage {
	 

	@FindBy (how = How.ID, using = "id")	
	@CacheLookup
	private WebElement id;

	@FindBy (how = How.TAG_NAME, using = "h2")
	@CacheLookup
	private List <WebElement> headers;

	@FindBy (how = How.ID, using = "name")	
	@CacheLookup
	private WebElement name;

	@FindBy (how = How.ID, using = "contact")	
	@CacheLookup
	private WebElement contact;

	@FindBy (how = How.ID, using = "address")	
	@CacheLookup
	private WebElement address;

	@FindBy (how = How.ID, using = "phone")	
	@CacheLookup
	private WebElement phone;

	/**
	 * The fax is held as a list so that a page without a fax span yields an empty list instead of
	 * a lookup failure.
	 */
	@FindBy (how = How.XPATH, using = "//*/span[@id = 'fax']")	
	@CacheLookup
	private List <WebElement> fax;

	/**
	 * Rows under any direct child of any table are gathered, so index 0 may be a header row.
	 */
	@FindBy (how = How.XPATH, using = "//table/*/tr")
	@CacheLookup
	private List <WebElement> productTable;

	
	/* All h2 headers of the page are collected; the index parameter chooses which one to read. */
	
	public String getHeaderText(int whichHeader){
		return headers.get(whichHeader).getText();
	}
	
	public String getIdText(){
		return id.getText();
	}
	
	public String getNameText(){
		return name.getText();
	}
	
	public String getContactText(){
		return contact.getText();
	}
	
	public String getAddressText(){
		return address.getText();
	}
	
	public String getPhoneText(){
		return phone.getText();
	}
	
	/**
	 * Calling this on a page without a fax throws, so check isFaxPresent first.
	 */
	public String getFaxText(){
		return fax.get(0).getText();
	}
	
	public boolean isFaxPresent(){
		if(fax.size()>0){
			return true;
		}else{
			return false;
		}		
	}
	
	/**
	 * Reads the first td cell. A row holding only th cells has no td, so this throws for such a
	 * row.
	 */
	public String getProductIdText(int whichRow){
		WebElement productId = productTable.get(whichRow).findElements(By.xpath(".//td")).get(0);		
		return productId.getText();
	}
	
	public String getProductIdOnClickText(int whichRow){
		WebElement productId = productTable.get(whichRow).findElements(By.xpath(".//td")).get(0);
		// Returns the onclick script of the first span inside the row's first cell.
		WebElement spanLink = productId.findElement(By.xpath(".//span")); 
		return spanLink.getAttribute("onclick");
	}
	
	public String getProductNameText(int whichRow){
		WebElement productName = productTable.get(whichRow).findElements(By.xpath(".//td")).get(1);
		return productName.getText();
	}
	
}
