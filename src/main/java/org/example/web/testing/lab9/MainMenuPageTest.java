/*
 * Checks which main menu links each of three roles sees, guest, worker and manager, using a
 * Firefox driver shared across the class. Each test logs on through the page helper, confirms the
 * main page title, then checks link presence, the logon message and the list of roles shown before
 * logging out. The expected roles list grows with the account: one entry for guest, two for worker
 * and three for manager. Only the manager test expects the add order link to be present; the guest
 * and worker tests assert that it is absent.
 */
package org.example.web.testing.lab9;

import org.example.training.web.integration.utilities.BrowserFactory;
import org.example.training.web.integration.utilities.SeleniumUtilites;
import org.example.web.testing.lab9.helpers.PageHelper;
import org.example.web.testing.lab9.page.model.MainMenuPage;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.support.PageFactory;

public class MainMenuPageTest {
	/**
	 * Static so the class-level setup and teardown can create and quit it; shared by all three
	 * tests.
	 */
	private static WebDriver driver;
	private static String baseUrl = "http://localhost:8080/CustomerWeb/";

	@BeforeAll
	public static void setUpBeforeClass() throws Exception {
		// Firefox is requested for this class.
		driver = BrowserFactory.getDriver(BrowserFactory.Browser.FIREFOX);
	}

	@AfterAll
	public static void teardownAfterClass() throws Exception {
		driver.quit();
	}

	@BeforeEach
	public void setupBeforeTest() {
		// Every test begins on the base URL and waits for it to finish loading before logging on.
		driver.get(baseUrl);
		SeleniumUtilites.waitForPageLoaded(driver);
	}

	@Test
	public void testGuestLinks() {
		// creating an instance of the Main Menu Page model
		MainMenuPage mainMenuModel = new MainMenuPage();

		// initializing the ui objects for the model
		PageFactory.initElements(driver, mainMenuModel);

		// Kept as locals and reassigned before each assertion.
		String expected = null;
		String actual = null;

		// The model was initialized before logon; its elements are only used after the main menu
		// is shown.
		PageHelper.logonAsGuest(driver);

		// Verify we are on the main menu page
		expected = "Customer Web Application";
		actual = driver.getTitle();
		Assertions.assertEquals(expected, actual);

		// Verify which links exist
		Assertions.assertTrue(mainMenuModel.listCustomersLinkExists());
		Assertions.assertTrue(mainMenuModel.listProductsLinkExists());
		Assertions.assertTrue(mainMenuModel.listSuppliersLinkExists());
		Assertions.assertTrue(mainMenuModel.listOrdersLinkExists());
		// Guests must not see the add order link; this assertFalse is what tells the guest menu
		// apart from the manager menu.
		Assertions.assertFalse(mainMenuModel.addOrderLinkExists(driver));
		Assertions.assertTrue(mainMenuModel.logoutlinkExists());

		// Verify message exists
		Assertions.assertTrue(mainMenuModel.msgFieldExists());

		// Verify msg text
		expected = "Logged on as: guest";
		actual = mainMenuModel.getMsgText();
		Assertions.assertEquals(expected, actual);

		// Verify the role specified on the page matches the role we logged in as
		int expectedRoleCount = 1;
		// Exactly one role is expected for guest, so an extra entry fails here even when guest is
		// listed.
		int actualRoleCount = mainMenuModel.getRolesText().size();
		Assertions.assertEquals(expectedRoleCount, actualRoleCount);
		// Size and membership are checked separately, since the count alone would pass with the
		// wrong single role.
		Assertions.assertTrue(mainMenuModel.getRolesText().contains("guest"));

		// Logout
		PageHelper.logout(driver);


	}

	@Test
	public void testWorkerLinks() {
		// creating an instance of the Main Menu Page model
		MainMenuPage mainMenuModel = new MainMenuPage();

		// initializing the ui objects for the model
		PageFactory.initElements(driver, mainMenuModel);

		String expected = null;
		String actual = null;

		PageHelper.logonAsWorker(driver);

		// Verify we are on the main menu page
		expected = "Customer Web Application";
		actual = driver.getTitle();
		Assertions.assertEquals(expected, actual);

		// Verify which links exist
		Assertions.assertTrue(mainMenuModel.listCustomersLinkExists());
		Assertions.assertTrue(mainMenuModel.listProductsLinkExists());
		Assertions.assertTrue(mainMenuModel.listSuppliersLinkExists());
		Assertions.assertTrue(mainMenuModel.listOrdersLinkExists());
		// Workers also lack the add order link; only the manager test asserts that it is present.
		Assertions.assertFalse(mainMenuModel.addOrderLinkExists(driver));
		Assertions.assertTrue(mainMenuModel.logoutlinkExists());

		// Verify message exists
		Assertions.assertTrue(mainMenuModel.msgFieldExists());

		// Verify msg text
		expected = "Logged on as: worker";
		actual = mainMenuModel.getMsgText();
		Assertions.assertEquals(expected, actual);

		// Verify the role specified on the page matches the role we logged in as
		int expectedRoleCount = 2;
		// Two roles are expected for worker, but only the "worker" entry is checked by name; the
		// other entry is not compared.
		int actualRoleCount = mainMenuModel.getRolesText().size();
		Assertions.assertEquals(expectedRoleCount, actualRoleCount);
		Assertions.assertTrue(mainMenuModel.getRolesText().contains("worker"));

		// Logout
		PageHelper.logout(driver);
	}

	@Test
	public void testManagerLinks() {
		// creating an instance of the Main Menu Page model
		MainMenuPage mainMenuModel = new MainMenuPage();

		// initializing the ui objects for the model
		PageFactory.initElements(driver, mainMenuModel);

		String expected = null;
		String actual = null;

		PageHelper.logonAsManager(driver);

		// Verify we are on the main menu page
		expected = "Customer Web Application";
		actual = driver.getTitle();
		Assertions.assertEquals(expected, actual);

		// Verify links exist
		Assertions.assertTrue(mainMenuModel.listCustomersLinkExists());
		Assertions.assertTrue(mainMenuModel.listProductsLinkExists());
		Assertions.assertTrue(mainMenuModel.listSuppliersLinkExists());
		Assertions.assertTrue(mainMenuModel.listOrdersLinkExists());
		// The manager is the only role expected to see the add order link.
		Assertions.assertTrue(mainMenuModel.addOrderLinkExists(driver));
		Assertions.assertTrue(mainMenuModel.logoutlinkExists());

		// Verify message exists
		Assertions.assertTrue(mainMenuModel.msgFieldExists());

		// Verify msg text
		expected = "Logged on as: manager";
		actual = mainMenuModel.getMsgText();
		Assertions.assertEquals(expected, actual);

		// Verify the role specified on the page matches the role we logged in as
		int expectedRoleCount = 3;
		// Three roles are expected for manager; as above, only the "manager" entry is checked by
		// name.
		int actualRoleCount = mainMenuModel.getRolesText().size();
		Assertions.assertEquals(expectedRoleCount, actualRoleCount);
		Assertions.assertTrue(mainMenuModel.getRolesText().contains("manager"));

		// Logout
		PageHelper.logout(driver);
	}

	@Test
	public void testNoLinksBeforeLogon() {
		// The logon page shows no menu, so each existence check must report its element missing
		MainMenuPage mainMenuModel = new MainMenuPage();
		PageFactory.initElements(driver, mainMenuModel);

		Assertions.assertFalse(mainMenuModel.listCustomersLinkExists());
		Assertions.assertFalse(mainMenuModel.listProductsLinkExists());
		Assertions.assertFalse(mainMenuModel.listSuppliersLinkExists());
		Assertions.assertFalse(mainMenuModel.listOrdersLinkExists());
		Assertions.assertFalse(mainMenuModel.logoutlinkExists());
		Assertions.assertFalse(mainMenuModel.msgFieldExists());
	}
}
