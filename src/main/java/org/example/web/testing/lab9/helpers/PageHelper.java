/*
 * Drives signing in and out of the web application under test through the page objects. Each logon
 * method binds a new LogonPage to the driver, picks one role and submits, then calls
 * SeleniumUtilites.waitForPageLoaded. logout clicks the #logout element on the current page,
 * waits, then submits the LogoutPage form and waits again. The logon methods need the driver to be
 * showing the logon form, and logout needs a page with a #logout element.
 */
package org.example.web.testing.lab9.helpers;

import org.example.training.web.integration.utilities.SeleniumUtilites;
import org.example.web.testing.lab9.page.model.LogonPage;
import org.example.web.testing.lab9.page.model.LogoutPage;
import org.openqa.selenium.By;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.PageFactory;

public class PageHelper {

    public static void logonAsManager(WebDriver driver) {
        LogonPage logonModel = new LogonPage();
        // A new page object is bound on each call because its elements are cached after the first
        // lookup and go stale once the page reloads.
        PageFactory.initElements(driver, logonModel);
        logonModel.loginAsManager();
        SeleniumUtilites.waitForPageLoaded(driver);
    }

    public static void logonAsWorker(WebDriver driver) {
        LogonPage logonModel = new LogonPage();
        PageFactory.initElements(driver, logonModel);
        logonModel.loginAsWorker();
        SeleniumUtilites.waitForPageLoaded(driver);
    }

    public static void logonAsGuest(WebDriver driver) {
        LogonPage logonModel = new LogonPage();
        PageFactory.initElements(driver, logonModel);
        logonModel.loginAsGuest();
        SeleniumUtilites.waitForPageLoaded(driver);
    }

    public static void logout (WebDriver driver){
        WebElement logout = driver.findElement(By.cssSelector("#logout"));
        logout.click();
        // The wait comes before the LogoutPage submit button is first looked up, so that lookup
        // happens on the confirmation page and not on the page being left.
        SeleniumUtilites.waitForPageLoaded(driver);
        LogoutPage logoutModel = new LogoutPage();
        PageFactory.initElements(driver, logoutModel);
        logoutModel.logout();
        SeleniumUtilites.waitForPageLoaded(driver);
    }
}
