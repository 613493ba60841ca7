/*
 * Drives one complete add-order flow in a browser as a manager: log on, open Add Order, pick a
 * customer, pick three products, finalize the order with an order number and check the
 * confirmation message. A single static driver is created once for the class and quit after all
 * tests, and before each test the base URL is reloaded so the test starts from the same page.
 * After every navigation the test waits for the page load and asserts the page title before it
 * reads the next page model, so a failed step shows up as a title mismatch.
 */
package org.example.web.testing.lab9;

import org.example.training.web.integration.utilities.BrowserFactory;
import org.example.training.web.integration.utilities.SeleniumUtilites;
import org.example.web.testing.lab9.helpers.PageHelper;
import org.example.web.testing.lab9.page.model.AddOrderCustomerSelectionPage;
import org.example.web.testing.lab9.page.model.AddOrderFinalizeOrderPage;
import org.example.web.testing.lab9.page.model.AddOrderProductSelectionPage;
import org.example.web.testing.lab9.page.model.MainMenuPage;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.support.PageFactory;

public class AddOrderPageTest {
	private static WebDriver driver;
	/**
	 * Root of the application under test; every test begins by loading it.
	 */
	private static String baseUrl = "http://localhost:8080/CustomerWeb/";

	@BeforeAll
	public static void setUpBeforeClass() throws Exception {
		// Chrome is requested for this class; the other test classes each pick their own browser
		// type from the same factory.
		driver = BrowserFactory.getDriver(BrowserFactory.Browser.CHROME);
	}

	@AfterAll
	public static void teardownAfterClass() throws Exception {
		// Quits the browser once all tests in the class have run, ending the session opened in
		// setUpBeforeClass.
		driver.quit();
	}

	@BeforeEach
	public void setupBeforeTest() {
		// Gives each test the same starting URL, and the wait keeps the first title check from
		// reading a page that is still loading.
		driver.get(baseUrl);
		SeleniumUtilites.waitForPageLoaded(driver);
	}

	@Test
	public void testListProductSelect() {
		// Create model objects for each page
		MainMenuPage mainMenuModel = new MainMenuPage();
		// All four models are built up front; the later ones are only read after the navigation
		// that shows their page.
		AddOrderCustomerSelectionPage addOrderCustomerSelectionModel = new AddOrderCustomerSelectionPage();
		AddOrderProductSelectionPage addOrderProductSelectionModel = new AddOrderProductSelectionPage();
		AddOrderFinalizeOrderPage addOrderFinalizeOrderModel = new AddOrderFinalizeOrderPage();

		// Initialize the ui objects in the model objects
		PageFactory.initElements(driver, mainMenuModel);
		PageFactory.initElements(driver, addOrderCustomerSelectionModel);
		PageFactory.initElements(driver, addOrderProductSelectionModel);
		PageFactory.initElements(driver, addOrderFinalizeOrderModel);

		// Reused for every comparison below; each is reassigned just before its assertion.
		String expected = null;
		String actual = null;

		// Logon to the page as manager
		PageHelper.logonAsManager(driver);

		// Check the title to verify we are on the main page
		expected = "Customer Web Application";
		actual = driver.getTitle();
		Assertions.assertEquals(expected, actual);

		// Click the Add Order link to go to Add Order customer selection page
		mainMenuModel.clickAddOrder();
		SeleniumUtilites.waitForPageLoaded(driver);

		// Now on the Add Order customer selection page
		// Check page title to verify we are on the correct page
		expected = "Add Order Step 1 - Select Customer:";
		actual = driver.getTitle();
		Assertions.assertEquals(expected, actual);

		// Select customer by index (10)
		addOrderCustomerSelectionModel.selectByIndex(9);
		// submit the form to go to the next page
		addOrderCustomerSelectionModel.submitForm();
		// The wait must follow each submit, or the title read next could still belong to the
		// previous page.
		SeleniumUtilites.waitForPageLoaded(driver);

		// Now on the Add Order product selection page
		// Check page title to verify we are on the correct page
		expected = "Add Order Step 2 - Select Products:";
		actual = driver.getTitle();
		Assertions.assertEquals(expected, actual);

		// Check the customer id and customer name
		expected = "10";
		// The test expects customer id 10 after passing 9 to selectByIndex on the previous page,
		// so this check ties that selection to the customer record shown.
		actual = addOrderProductSelectionModel.getCustomerIdText();
		Assertions.assertEquals(expected, actual);
		expected = "Elizabeth Lincoln";
		actual = addOrderProductSelectionModel.getCustomerNameText();
		Assertions.assertEquals(expected, actual);

		// Now select the products
		addOrderProductSelectionModel.selectByIndex(6, 12);
		addOrderProductSelectionModel.selectByIndex(14, 4);
		addOrderProductSelectionModel.selectByIndex(12, 1);

		// submit the form to go to the next page
		addOrderProductSelectionModel.submitForm();
		SeleniumUtilites.waitForPageLoaded(driver);

		// Now on the Add Order order finalization page
		// Check page title to verify we are on the correct page
		expected = "Add Order Step 3 - Finalize Order:";
		actual = driver.getTitle();
		Assertions.assertEquals(expected, actual);

		// Check the customer id and customer name
		expected = "10";
		actual = addOrderFinalizeOrderModel.getCustomerIdText();
		Assertions.assertEquals(expected, actual);
		expected = "Elizabeth Lincoln";
		actual = addOrderFinalizeOrderModel.getCustomerNameText();
		Assertions.assertEquals(expected, actual);

		// Check the order total
		expected = "Order Total: $745.50";
		// The whole total string is compared, including the label; the third line item checked
		// below contributes $250.00 of the $745.50.
		actual = addOrderFinalizeOrderModel.getTotalText();
		Assertions.assertEquals(expected, actual);

		// Check the third line items
		expected = "4";
		actual = addOrderFinalizeOrderModel.getQuantityText(2);
		Assertions.assertEquals(expected, actual);

		expected = "18";
		actual = addOrderFinalizeOrderModel.getProductIdText(2);
		Assertions.assertEquals(expected, actual);

		expected = "Carnarvon Tigers";
		actual = addOrderFinalizeOrderModel.getProductNameText(2);
		Assertions.assertEquals(expected, actual);

		// Unit cost times quantity must agree with the subtotal asserted next: 4 × $62.50 =
		// $250.00.
		expected = "$62.50";
		actual = addOrderFinalizeOrderModel.getUnitCostText(2);
		Assertions.assertEquals(expected, actual);

		expected = "$250.00";
		actual = addOrderFinalizeOrderModel.getSubTotalText(2);
		Assertions.assertEquals(expected, actual);

		// Set the order number
		addOrderFinalizeOrderModel.setOrderNumber("90921");

		// submit the form to finish order
		addOrderFinalizeOrderModel.submitForm();
		// The confirmation appears only after this load completes, so reading the message before
		// waiting could fail.
		SeleniumUtilites.waitForPageLoaded(driver);

		// Now on the Add Order order finalization page
		// Need to reinitialize the elements in the model object
		// since the page has been reloaded so the elements
		// from the previous page are stale.
		PageFactory.initElements(driver, addOrderFinalizeOrderModel);

		// Check the message to verify that the order has been added
		expected = "Order has been added, Id is: ";
		// Only the prefix is compared, so whatever id follows it is not checked.
		actual = addOrderFinalizeOrderModel.getMsgText();
		Assertions.assertTrue(actual.startsWith(expected));

		// Logout
		PageHelper.logout(driver);

	}

}
