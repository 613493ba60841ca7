/*
 * Logs on as worker and opens two suppliers from the supplier list: one with a fax, whose product
 * table is checked as well, and one without, whose page must have no fax field. Runs on headless
 * Chrome.
 */
package org.example.web.testing.lab9;

import org.example.training.web.integration.utilities.BrowserFactory;
import org.example.training.web.integration.utilities.SeleniumUtilites;
import org.example.web.testing.lab9.helpers.PageHelper;
import org.example.web.testing.lab9.page.model.MainMenuPage;
import org.example.web.testing.lab9.page.model.SupplierListPage;
import org.example.web.testing.lab9.page.model.SupplierShowPage;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.support.PageFactory;

public class ShowSupplierPageTest {
	private static WebDriver driver;
	private static String baseUrl = "http://localhost:8080/CustomerWeb/";

	@BeforeAll
	public static void setUpBeforeClass() throws Exception {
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
	public void testListSuppliersSelect() {
		MainMenuPage mainMenuModel = new MainMenuPage();
		PageFactory.initElements(driver, mainMenuModel);

		PageHelper.logonAsWorker(driver);
		mainMenuModel.clickListSuppliers();
		SeleniumUtilites.waitForPageLoaded(driver);
		Assertions.assertEquals("Suppliers", driver.getTitle());

		SupplierShowPage withFax = showSupplier("Grandma Kelly's Homestead");
		Assertions.assertEquals("3", withFax.getIdText());
		Assertions.assertEquals("Regina Murphy", withFax.getContactText());
		Assertions.assertTrue(withFax.isFaxPresent());
		Assertions.assertEquals("(313) 555-3349", withFax.getFaxText());
		// Row 0 is the header row, so the supplier's products start at row 1.
		Assertions.assertEquals("6", withFax.getProductIdText(1));
		Assertions.assertEquals("Grandma's Boysenberry Spread", withFax.getProductNameText(1));
		Assertions.assertEquals("location.href='product?id=8'", withFax.getProductIdOnClickText(3));

		driver.navigate().back();
		SeleniumUtilites.waitForPageLoaded(driver);
		SupplierShowPage withoutFax = showSupplier("Exotic Liquids");
		Assertions.assertEquals("Charlotte Cooper", withoutFax.getContactText());
		Assertions.assertFalse(withoutFax.isFaxPresent());

		PageHelper.logout(driver);
	}

	/**
	 * Picks a supplier on the list page shown and returns the model of its details page.
	 */
	private SupplierShowPage showSupplier(String name) {
		SupplierListPage supplierListModel = new SupplierListPage();
		SupplierShowPage supplierShowModel = new SupplierShowPage();
		PageFactory.initElements(driver, supplierListModel);
		PageFactory.initElements(driver, supplierShowModel);
		supplierListModel.selectByName(name);
		supplierListModel.submitForm();
		SeleniumUtilites.waitForPageLoaded(driver);
		Assertions.assertEquals("Supplier Details:", driver.getTitle());
		Assertions.assertEquals(name, supplierShowModel.getNameText());
		return supplierShowModel;
	}
}
