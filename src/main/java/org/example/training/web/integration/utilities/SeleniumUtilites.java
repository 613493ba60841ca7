/*
 * Waits shared by the tests: waitForPageLoaded blocks until the browser reports the current
 * document as fully loaded, or fails after a bounded time. A click that submits a form may start
 * its navigation only after the click has returned, so each wait marks the document it ends on,
 * and the next wait first gives a navigation a short time to replace that marked document.
 */
package org.example.training.web.integration.utilities;

import java.time.Duration;

import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.TimeoutException;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.support.ui.WebDriverWait;

public class SeleniumUtilites {

	public static void waitForPageLoaded(WebDriver driver) {
		JavascriptExecutor js = (JavascriptExecutor) driver;
		try {
			new WebDriverWait(driver, Duration.ofSeconds(2))
					.until(d -> js.executeScript("return window.seleniumLoaded") == null);
		} catch (TimeoutException e) {
			// No navigation followed, so the marked document is still the current one.
		}
		new WebDriverWait(driver, Duration.ofSeconds(30)).until(d -> "complete"
				.equals(js.executeScript("return document.readyState")));
		js.executeScript("window.seleniumLoaded = true");
	}
}
