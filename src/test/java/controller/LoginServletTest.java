/*
 * Logs in as an admin, as a plain user and with a wrong password. It checks the redirect for each,
 * and what the login leaves in the session.
 */
package controller;

import static controller.Fixtures.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.List;

import model.core.Product;
import model.core.User;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

public class LoginServletTest {

    @Test
    public void adminAndUserLandOnTheirPagesAndAWrongPasswordOnLogin() throws Exception {
        Fixtures.user("admin@login.test", "secret", true);
        Fixtures.user("reader@login.test", "secret", false);
        // Created after both users, so it is the newest product and heads the latest list.
        Product latest = Fixtures.product("Latest", "5");

        MockHttpSession session = new MockHttpSession();
        assertEquals("admin/index.jsp", call(new LoginServlet(), session, "email", "admin@login.test", "password", "secret").getRedirectedUrl());
        assertEquals("admin@login.test", ((User) session.getAttribute("user")).getEmail());
        // The session's latest list runs newest first, so its first entry must be the product just
        // made.
        assertEquals(latest.getId(), ((List<Product>) session.getAttribute("latest")).get(0).getId());

        // A fresh session, so nothing from the admin login carries over.
        assertEquals("user/index.jsp", call(new LoginServlet(), new MockHttpSession(), "email", "reader@login.test", "password", "secret").getRedirectedUrl());

        session = new MockHttpSession();
        assertEquals("login.jsp", call(new LoginServlet(), session, "email", "reader@login.test", "password", "wrong").getRedirectedUrl());
        // A failed login leaves no user in the session.
        assertNull(session.getAttribute("user"));
    }
}
