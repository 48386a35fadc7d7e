/*
 * Test helpers that save users and products before a servlet runs, and that drive a servlet with a
 * mocked GET so its redirect and session can be checked afterwards. Every helper writes to the
 * real database through the managers.
 */
package controller;

import javax.servlet.http.HttpServlet;

import model.core.Product;
import model.core.User;
import model.manager.ProductManager;
import model.manager.UserManager;

import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;

/** Stored users and products, and requests sent to a servlet as the web app sends them. */
class Fixtures {

    /**
     * The names are fixed. The email must not be taken yet, since SignUpServletTest shows that
     * saving a taken email fails.
     */
    static User user(String email, String password, boolean admin) {
        User u = new User();
        u.setFirstName("Ann");
        u.setSurname("Reader");
        u.setEmail(email);
        u.setPassword(password);
        u.setAdmin(admin);
        UserManager.add(u);
        return u;
    }

    /**
     * Only title and price are set; the returned product carries its new id.
     */
    static Product product(String title, String price) {
        Product p = new Product();
        p.setTitle(title);
        p.setPrice(price);
        ProductManager.add(p);
        return p;
    }

    /** Sends a GET with these name, value pairs in this session; returns the response. */
    static MockHttpServletResponse call(HttpServlet servlet, MockHttpSession session, String... params) throws Exception {
        MockHttpServletRequest req = new MockHttpServletRequest("GET", "/");
        req.setSession(session);
        // Parameters come as name, value pairs. An odd count throws ArrayIndexOutOfBoundsException
        // on the last name.
        for (int i = 0; i < params.length; i += 2) {
            req.addParameter(params[i], params[i + 1]);
        }
        MockHttpServletResponse res = new MockHttpServletResponse();
        // service dispatches on the request's GET method, so the servlet's doGet handles it.
        servlet.service(req, res);
        return res;
    }
}
