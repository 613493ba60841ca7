/*
 * Creates the WebDriver for the browser a test class asks for. Each value starts the real Selenium
 * driver for that browser; which driver executable is used comes from Selenium's system properties
 * (webdriver.chrome.driver, webdriver.gecko.driver, webdriver.edge.driver).
 */
package org.example.training.web.integration.utilities;

import org.openqa.selenium.WebDriver;
import org.openqa.selenium.chrome.ChromeDriver;
import org.openqa.selenium.chrome.ChromeOptions;
import org.openqa.selenium.edge.EdgeDriver;
import org.openqa.selenium.firefox.FirefoxDriver;

public class BrowserFactory {

	public enum Browser {
		CHROME, FIREFOX, EDGE, HEADLESS_CHROME
	}

	public static WebDriver getDriver(Browser browser) {
		switch (browser) {
		case FIREFOX:
			return new FirefoxDriver();
		case EDGE:
			return new EdgeDriver();
		case HEADLESS_CHROME:
			ChromeOptions options = new ChromeOptions();
			options.addArguments("--headless=new");
			return new ChromeDriver(options);
		default:
			return new ChromeDriver();
		}
	}
}
