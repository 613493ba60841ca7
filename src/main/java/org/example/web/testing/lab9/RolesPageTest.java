/*
 * Logs on as guest, checks the main menu message and roles, then opens the security roles window
 * from the main menu and verifies its header and second entry. It then closes that window and
 * returns to the main window before logging out. The main window handle is saved first because the
 * driver must be switched back after the roles window is closed; otherwise later commands would
 * target a window that no longer exists. Runs on a Firefox driver shared by the class.
 */
package org.example.web.testing.lab9;

import java.time.Duration;
import java.util.List;
import java.util.Set;

import org.example.training.web.integration.utilities.BrowserFactory;
import org.example.training.web.integration.utilities.SeleniumUtilites;
import org.example.web.testing.lab9.helpers.PageHelper;
import org.example.web.testing.lab9.page.model.MainMenuPage;
import org.example.web.testing.lab9.page.model.SecurityRolesPage;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.support.PageFactory;
import org.openqa.selenium.support.ui.ExpectedConditions;
import org.openqa.selenium.support.ui.WebDriverWait;

public class RolesPageTest {
	private static WebDriver driver;
	private static String baseUrl = "http://localhost:8080/CustomerWeb/";

	@BeforeAll
	public static void setUpBeforeClass() throws Exception {
		driver = BrowserFactory.getDriver(BrowserFactory.Browser.FIREFOX);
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
	public void testRolesLink() {
		MainMenuPage mainMenuModel = new MainMenuPage();

		PageFactory.initElements(driver, mainMenuModel);

		String expected = null;
		String actual = null;

		PageHelper.logonAsGuest(driver);

		// Verify we are on the main menu page
		expected = "Customer Web Application";
		actual = driver.getTitle();
		Assertions.assertEquals(expected, actual);

		// Verify the message text
		expected = "Logged on as: guest";
		actual = mainMenuModel.getMsgText();
		Assertions.assertEquals(expected, actual);

		// Verify the role specified on the page matches the role we logged in as
		int expectedRoleCount = 1;
		// One role is expected for guest, and it must be "guest".
		int actualRoleCount = mainMenuModel.getRolesText().size();
		Assertions.assertEquals(expectedRoleCount, actualRoleCount);
		Assertions.assertTrue(mainMenuModel.getRolesText().contains("guest"));

		// get the main window handle so we can get back to it later
		String mainWindow = driver.getWindowHandle();
		// click the roles link to open a new window which shows the roles
		mainMenuModel.clickRoles();
		// the roles window may open a moment after the click, so wait until it is there
		new WebDriverWait(driver, Duration.ofSeconds(30)).until(ExpectedConditions.numberOfWindowsToBe(2));
		SeleniumUtilites.waitForPageLoaded(driver);

		// get the window handles
		Set<String> currentWindows = driver.getWindowHandles();
		// The handle set has no fixed order, so the main window is taken out of it and the one
		// handle left is the roles window.
		currentWindows.remove(mainWindow);
		String[] handles = new String[currentWindows.size()];
		currentWindows.toArray(handles);
		// switch to the roles window
		driver.switchTo().window(handles[0]);

		// Built after the switch, so its elements are read from the roles window.
		SecurityRolesPage rolesModel = new SecurityRolesPage();

		// Initialize the UI objects in the model object
		PageFactory.initElements(driver, rolesModel);

		// Now on the roles window
		expected = "Security Roles:";
		actual = rolesModel.getHeaderText();
		Assertions.assertEquals(expected, actual);
		
		List<String>text = rolesModel.getRolesText();
		// Index 1 is the second listed entry, and the whole string must match exactly, not just
		// the role name.
		Assertions.assertTrue(text.get(1).equals("Worker - The Worker has read permissions"));
		

		// close the roles window
		driver.close();

		// get back to the main window
		driver.switchTo().window(mainWindow);

		// check the main window for correctness
		expected = "Customer Web Application";
		// This title check runs against the main window again, after the switch above.
		actual = driver.getTitle();
		Assertions.assertEquals(expected, actual);

		// Logout
		PageHelper.logout(driver);
	}
}
