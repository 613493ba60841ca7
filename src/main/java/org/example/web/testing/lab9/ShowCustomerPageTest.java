/*
 * Logs on as manager, opens the customer list from the main menu, picks a customer by name and
 * submits the form. It then checks the name and address on the details page and logs out. It runs
 * on headless Chrome, so no browser window appears. After each navigation the test waits for the
 * load and checks the title before it reads the next page model.
 */
package org.example.web.testing.lab9;

import org.example.training.web.integration.utilities.BrowserFactory;
import org.example.training.web.integration.utilities.SeleniumUtilites;
import org.example.web.testing.lab9.helpers.PageHelper;
import org.example.web.testing.lab9.page.model.CustomerListPage;
import org.example.web.testing.lab9.page.model.CustomerShowPage;
import org.example.web.testing.lab9.page.model.MainMenuPage;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.support.PageFactory;

public class ShowCustomerPageTest {
	private static WebDriver driver;
	private static String baseUrl = "http://localhost:8080/CustomerWeb/";

	@BeforeAll
	public static void setUpBeforeClass() throws Exception {
		// Headless Chrome runs without a visible window, so the class can run where no display is
		// present.
		driver = BrowserFactory.getDriver(BrowserFactory.Browser.HEADLESS_CHROME);
	}

	@AfterAll
	public static void teardownAfterClass() throws Exception {
		driver.quit();
	}

	@BeforeEach
	public void setupBeforeTest() {
		driver.get(baseUrl);
		SeleniumUtilites.waitForPageLoaded(driver);
	}

	@Test
	public void testListCustomersSelect() {
		// Create model objects for each page
		MainMenuPage mainMenuModel = new MainMenuPage();
		CustomerListPage customerListModel = new CustomerListPage();
		CustomerShowPage customerShowModel = new CustomerShowPage();

		// Initialize the UI objects in the model objects
		PageFactory.initElements(driver, mainMenuModel);
		// The list and detail models are initialized before their pages are shown; their elements
		// are read only after the matching navigation.
		PageFactory.initElements(driver, customerListModel);
		PageFactory.initElements(driver, customerShowModel);

		String expected = null;
		String actual = null;

		// Logon as manager
		PageHelper.logonAsManager(driver);

		// Verify we are on main menu page
		expected = "Customer Web Application";
		actual = driver.getTitle();
		Assertions.assertEquals(expected, actual);

		// Click on the list customers link and wait for the next page
		mainMenuModel.clickListCustomers();
		SeleniumUtilites.waitForPageLoaded(driver);

		// On a page to select a customer
		// Verify page title
		expected = "Customers";
		actual = driver.getTitle();
		Assertions.assertEquals(expected, actual);

		// Select a customer by name
		customerListModel.selectByName("Ann Devon");
		// submit the form and wait for the next page
		customerListModel.submitForm();
		// The title and details checked below belong to the page reached by this submit, so the
		// wait must come first.
		SeleniumUtilites.waitForPageLoaded(driver);

		// On the page for viewing customer details
		// check title
		expected = "Customer Details:";
		actual = driver.getTitle();
		Assertions.assertEquals(expected, actual);

		// Check customer name
		expected = "Ann Devon";
		// The name chosen on the list page must come back on the details page, which ties the
		// selection to the record shown.
		actual = customerShowModel.getNameText();
		Assertions.assertEquals(expected, actual);

		// Check customer address
		expected = "London UK";
		// The address is compared as one exact string.
		actual = customerShowModel.getAddressText();
		Assertions.assertEquals(expected, actual);

		// Logout
		PageHelper.logout(driver);

	}

}
