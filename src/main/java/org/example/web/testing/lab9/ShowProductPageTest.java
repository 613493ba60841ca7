/*
 * Logs on as worker, opens the product list from the main menu, picks a discontinued product by
 * name and checks its details, including the read-only discontinued checkbox, then logs out. Runs
 * on headless Chrome.
 */
package org.example.web.testing.lab9;

import org.example.training.web.integration.utilities.BrowserFactory;
import org.example.training.web.integration.utilities.SeleniumUtilites;
import org.example.web.testing.lab9.helpers.PageHelper;
import org.example.web.testing.lab9.page.model.MainMenuPage;
import org.example.web.testing.lab9.page.model.ProductListPage;
import org.example.web.testing.lab9.page.model.ProductShowPage;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.support.PageFactory;

public class ShowProductPageTest {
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
	public void testListProductsSelect() {
		MainMenuPage mainMenuModel = new MainMenuPage();
		ProductListPage productListModel = new ProductListPage();
		ProductShowPage productShowModel = new ProductShowPage();
		PageFactory.initElements(driver, mainMenuModel);
		PageFactory.initElements(driver, productListModel);
		PageFactory.initElements(driver, productShowModel);

		PageHelper.logonAsWorker(driver);
		mainMenuModel.clickListProducts();
		SeleniumUtilites.waitForPageLoaded(driver);
		Assertions.assertEquals("Products", driver.getTitle());

		productListModel.selectByName("Mishi Kobe Niku");
		productListModel.submitForm();
		SeleniumUtilites.waitForPageLoaded(driver);
		Assertions.assertEquals("Product Details:", driver.getTitle());

		// The id is read by its position in the page layout, the other fields by their ids.
		Assertions.assertEquals("9", productShowModel.getIdText());
		Assertions.assertEquals("Mishi Kobe Niku", productShowModel.getNameText());
		Assertions.assertEquals("4", productShowModel.getSupplierText());
		Assertions.assertEquals("$97.00", productShowModel.getUnitPriceText());
		Assertions.assertEquals("18 - 500 g pkgs.", productShowModel.getPackagingText());
		Assertions.assertTrue(productShowModel.isDiscontinued());
		Assertions.assertFalse(productShowModel.isDiscontinuedEnabled());

		PageHelper.logout(driver);
	}
}
