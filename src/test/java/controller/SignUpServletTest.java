/*
 * Signs up through SignUpServlet and then logs in through LoginServlet, each in a fresh session.
 * It checks that a new user reaches the user pages and that a taken email is refused without
 * changing the stored account.
 */
package controller;

import static controller.Fixtures.call;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

public class SignUpServletTest {

    private static String signUp(String email, String password) throws Exception {
        return call(new SignUpServlet(), new MockHttpSession(), "firstName", "Ann", "surname", "Reader",
            "email", email, "password", password).getRedirectedUrl();
    }

    private static String logIn(String email, String password) throws Exception {
        return call(new LoginServlet(), new MockHttpSession(), "email", email, "password", password).getRedirectedUrl();
    }

    @Test
    public void aNewUserCanLogInAsAUser() throws Exception {
        assertEquals("login.jsp", signUp("new@signup.test", "secret"));
        assertEquals("user/index.jsp", logIn("new@signup.test", "secret"));
    }

    @Test
    public void aTakenEmailGoesBackToSignUpAndChangesNothing() throws Exception {
        assertEquals("login.jsp", signUp("taken@signup.test", "first"));
        // The second sign-up with the same email fails to save, so the servlet sends the browser
        // back to signup.jsp.
        assertEquals("signup.jsp", signUp("taken@signup.test", "second"));
        assertEquals("user/index.jsp", logIn("taken@signup.test", "first"));
        // The first password still logs in, which shows the second one was never stored.
        assertEquals("login.jsp", logIn("taken@signup.test", "second"));
        // A sign-up after the failed one must still succeed.
        assertEquals("login.jsp", signUp("later@signup.test", "secret"));
        assertEquals("user/index.jsp", logIn("later@signup.test", "secret"));
    }
}
