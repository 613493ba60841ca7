/*
 * Logs on as manager, opens an order from the order list and checks its fields, one line item and
 * the total, then follows a line's product link to the product page and logs out from there. Runs
 * on headless Chrome.
 */
package org.example.web.testing.lab9;

import org.example.training.web.integration.utilities.BrowserFactory;
import org.example.training.web.integration.utilities.SeleniumUtilites;
import org.example.web.testing.lab9.helpers.PageHelper;
import org.example.web.testing.lab9.page.model.MainMenuPage;
import org.example.web.testing.lab9.page.model.OrderListPage;
import org.example.web.testing.lab9.page.model.OrderShowPage;
import org.example.web.testing.lab9.page.model.ProductShowPage;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.support.PageFactory;

/**
 * Every test in the class shares one headless Chrome driver, which is created once before the
 * tests and quit once after them. Each test starts from the application root. The page models are
 * bound to the driver before the pages they describe are shown. Every click that navigates is
 * followed by waitForPageLoaded before the title or any field is read.
 */
public class ShowOrderPageTest {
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
		// Marks the loaded root page, so the next wait can tell when a later navigation has
		// replaced it.
		SeleniumUtilites.waitForPageLoaded(driver);
	}

	@Test
	public void testListOrdersSelect() {
		MainMenuPage mainMenuModel = new MainMenuPage();
		OrderListPage orderListModel = new OrderListPage();
		OrderShowPage orderShowModel = new OrderShowPage();
		ProductShowPage productShowModel = new ProductShowPage();
		// PageFactory gives the fields lazy proxies that find their elements only when used, so
		// models for pages not yet shown can be bound here.
		PageFactory.initElements(driver, mainMenuModel);
		PageFactory.initElements(driver, orderListModel);
		PageFactory.initElements(driver, orderShowModel);
		PageFactory.initElements(driver, productShowModel);

		PageHelper.logonAsManager(driver);
		mainMenuModel.clickListOrders();
		// Without this wait the title could be read from the page the click left.
		SeleniumUtilites.waitForPageLoaded(driver);
		Assertions.assertEquals("Orders", driver.getTitle());

		orderListModel.selectByDisplayedValue("1");
		orderListModel.submitForm();
		SeleniumUtilites.waitForPageLoaded(driver);
		Assertions.assertEquals("Order Details:", driver.getTitle());

		Assertions.assertEquals("1", orderShowModel.getIdText());
		Assertions.assertEquals("4", orderShowModel.getCustomerIdText());
		// Only the onclick attribute text is compared; the customer link is not followed.
		Assertions.assertEquals("location.href='customer?id=4'", orderShowModel.getCustomerIdOnClickText());
		Assertions.assertEquals("10248", orderShowModel.getOrderNumberText());
		// Row 0 is the header row; row 1 is the first line: 12 x $21.00.
		Assertions.assertEquals("11", orderShowModel.getProductIdText(1));
		// 12 × $21.00 = $252.00, and the $312.00 total leaves $60.00 for the order's other lines.
		Assertions.assertEquals("$21.00", orderShowModel.getUnitPriceText(1));
		Assertions.assertEquals("12", orderShowModel.getQuantityText(1));
		Assertions.assertEquals("$252.00", orderShowModel.getSubTotalText(1));
		Assertions.assertEquals("$312.00", orderShowModel.getTotalAmoutText());

		// Row 2 is the second line; its product id link leads to product 13.
		orderShowModel.productIdClick(2);
		SeleniumUtilites.waitForPageLoaded(driver);
		Assertions.assertEquals("Product Details:", driver.getTitle());
		Assertions.assertEquals("13", productShowModel.getIdText());
		Assertions.assertEquals("Konbu", productShowModel.getNameText());

		PageHelper.logout(driver);
	}
}
