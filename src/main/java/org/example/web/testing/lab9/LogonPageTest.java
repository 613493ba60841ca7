/*
 * Checks logon and logout for three accounts, manager, worker and guest, with one test per account
 * that follow the same steps. Each test confirms the login page title, logs on through the logon
 * model, checks the main page title and the "Logged on as" message for that account, then logs out
 * through the main menu and the logout page and checks that the main page title is shown again.
 * All tests share one Edge driver. Each test ends logged out, which the tests rely on, because the
 * next one expects the login page title right after setup reloads the base URL.
 */
package org.example.web.testing.lab9;

import org.example.training.web.integration.utilities.BrowserFactory;
import org.example.training.web.integration.utilities.SeleniumUtilites;
import org.example.web.testing.lab9.page.model.LogonPage;
import org.example.web.testing.lab9.page.model.LogoutPage;
import org.example.web.testing.lab9.page.model.MainMenuPage;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.support.PageFactory;

public class LogonPageTest {
	private static WebDriver driver;
	private static String baseUrl = "http://localhost:8080/CustomerWeb/";

	@BeforeAll
	public static void setUpBeforeClass() throws Exception {
		// Edge is requested here, while the other shown test classes use other browser types.
		driver = BrowserFactory.getDriver(BrowserFactory.Browser.EDGE);
	}

	@AfterAll
	public static void teardownAfterClass() throws Exception {
		// Quits the shared browser after every test in the class has run.
		driver.quit();
	}

	@BeforeEach
	public void setupBeforeTest() {
		// Loads the base URL before every test so each starts from the same page.
		driver.get(baseUrl);
		SeleniumUtilites.waitForPageLoaded(driver);
	}
	
	@Test
	public void testLoginAsManager() {
		// Create model objects for each page we will use
		LogonPage logonModel = new LogonPage();
		MainMenuPage mainMenuModel = new MainMenuPage();
		LogoutPage logoutModel = new LogoutPage();

		// Initialize the ui objects in the model objects
		PageFactory.initElements(driver, logonModel);
		PageFactory.initElements(driver, mainMenuModel);
		PageFactory.initElements(driver, logoutModel);
		
		String expected = null;
		String actual = null;
		
		// Now on the login page
		// check page title to verify we are on correct page
		SeleniumUtilites.waitForPageLoaded(driver);
		expected = "Login Page";
		actual = driver.getTitle();
		Assertions.assertEquals(expected, actual);
		
		// logon using manager credentials
		logonModel.loginAsManager();
		// The wait must come before the title is read, or the login page title could still be
		// returned.
		SeleniumUtilites.waitForPageLoaded(driver);

		// Now on the main menu page
		// verify title to verify we are on correct page
		expected = "Customer Web Application";
		actual = driver.getTitle();
		Assertions.assertEquals(expected, actual);
		
		// verify that we are logged on as a manager by checking the
		// message
		expected = "Logged on as: manager";
		// The message reflects the account just used, so this check fails if the credentials lead
		// to a different role.
		actual = mainMenuModel.getMsgText();
		Assertions.assertEquals(expected, actual);
		
		// Logout takes two steps: the main menu link leads to a logout page, and that page's own
		// logout action completes it.
		mainMenuModel.logout();
		SeleniumUtilites.waitForPageLoaded(driver);
		
		// Now on the logout page
		// logout
		logoutModel.logout();
		SeleniumUtilites.waitForPageLoaded(driver);
		
		// Back to the main menu page
		expected = "Customer Web Application";
		actual = driver.getTitle();
		// Ending on the main page title confirms the logout finished before the next test reloads
		// the base URL.
		Assertions.assertEquals(expected, actual);
	}
	
	/**
	 * Same sequence as the manager test, but with worker credentials and the worker message.
	 */
	@Test
	public void testLoginAsWorker() {
		// Create model objects for each page we will use
		LogonPage logonModel = new LogonPage();
		MainMenuPage mainMenuModel = new MainMenuPage();
		LogoutPage logoutModel = new LogoutPage();

		// Initialize the ui objects in the model objects
		PageFactory.initElements(driver, logonModel);
		PageFactory.initElements(driver, mainMenuModel);
		PageFactory.initElements(driver, logoutModel);
		
		String expected = null;
		String actual = null;
		
		// Now on the login page
		// check page title to verify we are on correct page
		SeleniumUtilites.waitForPageLoaded(driver);
		expected = "Login Page";
		actual = driver.getTitle();
		Assertions.assertEquals(expected, actual);
		
		// logon using worker credentials
		logonModel.loginAsWorker();
		SeleniumUtilites.waitForPageLoaded(driver);

		// Now on the main menu page
		// verify title to verify we are on correct page
		expected = "Customer Web Application";
		actual = driver.getTitle();
		Assertions.assertEquals(expected, actual);
		
		// verify that we are logged on as a worker by checking the
		// message
		expected = "Logged on as: worker";
		// Only the role name in this message differs between the three tests.
		actual = mainMenuModel.getMsgText();
		Assertions.assertEquals(expected, actual);
		
		mainMenuModel.logout();
		SeleniumUtilites.waitForPageLoaded(driver);
		
		// Now on the logout page
		// logout
		logoutModel.logout();
		SeleniumUtilites.waitForPageLoaded(driver);
		
		// Back to the main menu page
		expected = "Customer Web Application";
		actual = driver.getTitle();
		Assertions.assertEquals(expected, actual);
	}
	
	/**
	 * Same sequence again, this time for the guest account.
	 */
	@Test
	public void testLoginAsGuest() {
		// Create model objects for each page we will use
		LogonPage logonModel = new LogonPage();
		MainMenuPage mainMenuModel = new MainMenuPage();
		LogoutPage logoutModel = new LogoutPage();

		// Initialize the ui objects in the model objects
		PageFactory.initElements(driver, logonModel);
		PageFactory.initElements(driver, mainMenuModel);
		PageFactory.initElements(driver, logoutModel);
		
		String expected = null;
		String actual = null;
		
		// Now on the login page
		// check page title to verify we are on correct page
		SeleniumUtilites.waitForPageLoaded(driver);
		expected = "Login Page";
		actual = driver.getTitle();
		Assertions.assertEquals(expected, actual);
		
		// logon using guest credentals
		logonModel.loginAsGuest();
		SeleniumUtilites.waitForPageLoaded(driver);

		// Now on the main menu page
		// verify title to verify we are on correct page
		expected = "Customer Web Application";
		actual = driver.getTitle();
		Assertions.assertEquals(expected, actual);
		
		// verify that we are logged on as a guest by checking the
		// message
		expected = "Logged on as: guest";
		actual = mainMenuModel.getMsgText();
		Assertions.assertEquals(expected, actual);
		
		mainMenuModel.logout();
		SeleniumUtilites.waitForPageLoaded(driver);
		
		// Now on the logout page
		// logout
		logoutModel.logout();
		SeleniumUtilites.waitForPageLoaded(driver);
		
		// Back to the main menu page
		expected = "Customer Web Application";
		actual = driver.getTitle();
		Assertions.assertEquals(expected, actual);
	}


}
