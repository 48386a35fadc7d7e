/*
 * Exercises adding a product through a hand-built multipart upload, viewing a product, and filling
 * the cart. The upload test checks the stored product, the escaped description in the rendered
 * HTML and the two saved files under /tmp/products, then deletes them. The other tests run
 * servlets through Fixtures.call and read the results from the session they share.
 */
package controller;

import static controller.Fixtures.call;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import helper.ProductHelper;
import model.core.Product;
import model.core.User;
import model.manager.ProductManager;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;

public class ProductServletsTest {

    /**
     * Builds a multipart/form-data body split on boundary B, with one part per text field and then
     * the ebook and thumbnail file parts. It returns where AddProduct redirects.
     */
    private static String upload(String title, String format) throws Exception {
        StringBuilder body = new StringBuilder();
        String[] fields = {"title", title, "author", "Frank", "isbn", "123", "press", "Ace", "price", "9.99",
            "edition", "1", "format", format, "description", "Sand & <spice>."};
        for (int i = 0; i < fields.length; i += 2) {
            body.append("--B\r\nContent-Disposition: form-data; name=\"" + fields[i] + "\"\r\n\r\n" + fields[i + 1] + "\r\n");
        }
        // The ebook's file name ends in the format, for example book.testpdf for the format
        // testpdf.
        body.append("--B\r\nContent-Disposition: form-data; name=\"ebook\"; filename=\"book." + format + "\"\r\n\r\nBOOK\r\n");
        body.append("--B\r\nContent-Disposition: form-data; name=\"thumbnail\"; filename=\"cover.testpng\"\r\n\r\nIMAGE\r\n--B--\r\n");
        // getContentType is overridden so the request announces multipart data split on boundary
        // B, matching the body built above.
        MockHttpServletRequest req = new MockHttpServletRequest("POST", "/addproduct") {
            @Override
            public String getContentType() {
                return "multipart/form-data; boundary=B";
            }
        };
        req.setContent(body.toString().getBytes());
        MockHttpServletResponse res = new MockHttpServletResponse();
        new AddProduct().service(req, res);
        return res.getRedirectedUrl();
    }

    @Test
    public void addProductStoresTheProductAndBothFilesButNothingOutsideProducts() throws Exception {
        assertEquals("index.jsp", upload("Dune", "testpdf"));
        Product p = ProductManager.getLatest(1).get(0);
        assertEquals("Dune", p.getTitle());
        assertEquals("9.99", p.getPrice());
        // The ampersand and angle brackets must come back as &amp;, &lt; and &gt;.
        assertTrue(ProductHelper.newBook(p).contains("<p class=\"details\">Sand &amp; &lt;spice&gt;.</p>"));
        // Files land at /tmp/products/<format>/<id>.<format>, and the thumbnail's extension comes
        // from its uploaded name, cover.testpng.
        File book = new File("/tmp/products/testpdf/" + p.getId() + ".testpdf");
        File thumbnail = new File("/tmp/products/thumbnail/" + p.getId() + ".testpng");
        assertArrayEquals("BOOK".getBytes(), Files.readAllBytes(book.toPath()));
        assertArrayEquals("IMAGE".getBytes(), Files.readAllBytes(thumbnail.toPath()));
        // Removes both files first, because deleting the testpdf directory only succeeds once it
        // is empty.
        book.delete();
        thumbnail.delete();
        new File("/tmp/products/testpdf").delete();

        // A format that climbs one level out of /tmp/products still redirects to index.jsp, but
        // nothing is stored. The newest product is still Dune, and no file appears directly in
        // /tmp.
        assertEquals("index.jsp", upload("Escape", "../escaped-by-test"));
        assertEquals("Dune", ProductManager.getLatest(1).get(0).getTitle());
        assertFalse(new File("/tmp/escaped-by-test").exists());
    }

    @Test
    public void viewingAProductPutsItInTheSessionAndRecordsItForTheUser() throws Exception {
        User u = Fixtures.user("viewer@details.test", "secret", false);
        Product p = Fixtures.product("Emma", "3");
        MockHttpSession session = new MockHttpSession();
        // Putting a logged-in user in the session lets the view be recorded against that user.
        session.setAttribute("user", u);

        assertEquals("details.jsp", call(new ViewProductServlet(), session, "id", p.getId().toString()).getRedirectedUrl());

        assertEquals(p.getId(), ((Product) session.getAttribute("product")).getId());
        // The viewed product must be the most recent of the user's last products.
        assertEquals(p.getId(), u.getLastProducts(1).get(0).getId());
    }

    @Test
    public void productsAddedInTurnAreAllInTheCart() throws Exception {
        Product first = Fixtures.product("Ulysses", "4");
        Product second = Fixtures.product("Beloved", "6");
        MockHttpSession session = new MockHttpSession();

        // Both calls share one session, so the cart keeps the first product and appends the second
        // in order.
        call(new CartServlet(), session, "id", first.getId().toString());
        assertEquals("cart.jsp", call(new CartServlet(), session, "id", second.getId().toString()).getRedirectedUrl());

        List<Product> cart = (List<Product>) session.getAttribute("cart");
        assertEquals(2, cart.size());
        assertEquals(first.getId(), cart.get(0).getId());
        assertEquals(second.getId(), cart.get(1).getId());
    }
}
