/*
 * Page object for the security roles page. It returns the text of the first h2 and the text of
 * each li directly under any ul, in page order.
 */
package org.example.web.testing.lab9.page.model;

import java.util.ArrayList;
import java.util.List;

import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.CacheLookup;
import org.openqa.selenium.support.FindBy;
import org.openqa.selenium.support.How;

public class SecurityRolesPage {
    @FindBy(how = How.TAG_NAME, using = "h2")
    @CacheLookup
    private WebElement header;

    @FindBy(how = How.XPATH, using = "//ul/li")
    @CacheLookup
    private List<WebElement> listRoles;

    /**
     * Returns an empty list when the page has no matching li elements.
     */
    public List<String> getRolesText() {
        List<String> rolesText = new ArrayList<>();
        for(WebElement current : listRoles){
            String text = current.getText();
            rolesText.add(text);
        }
        return rolesText;
    }

    public String getHeaderText()
    {
        return header.getText();
    }
}
