/*
 * Waits shared by the tests: waitForPageLoaded blocks until the browser reports the current
 * document as fully loaded, or fails after a bounded time.
 */
package org.example.training.web.integration.utilities;

import java.time.Duration;

import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.support.ui.WebDriverWait;

public class SeleniumUtilites {

	public static void waitForPageLoaded(WebDriver driver) {
		new WebDriverWait(driver, Duration.ofSeconds(30)).until(d -> "complete"
				.equals(((JavascriptExecutor) d).executeScript("return document.readyState")));
	}
}
