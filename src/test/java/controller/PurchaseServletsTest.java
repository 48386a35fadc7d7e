/*
 * Covers checkout and the admin's confirmation of payment. Carts and logins are placed straight
 * into a session, and CheckOutServlet turns the cart into an unpaid purchase. The admin listing is
 * then read back until PayServlet marks that purchase paid and it drops out.
 */
package controller;

import static controller.Fixtures.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import helper.PurchaseHelper;
import model.core.Product;
import model.core.Purchase;
import model.core.User;
import model.manager.PurchaseManager;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

public class PurchaseServletsTest {

    /**
     * A null user means nobody is logged in. The cart is copied into an ArrayList so servlets can
     * change it.
     */
    private static MockHttpSession withCart(User u, Product... products) {
        MockHttpSession session = new MockHttpSession();
        session.setAttribute("user", u);
        session.setAttribute("cart", new ArrayList<Product>(Arrays.asList(products)));
        return session;
    }

    /**
     * Scans the unpaid purchases for the first one belonging to this user, skipping purchases that
     * have no user, and returns null when there is none.
     */
    private static Purchase unpaidOf(User u) {
        for (Purchase p : PurchaseManager.findNotPaid()) {
            if (p.getUser() != null && p.getUser().getId().equals(u.getId())) {
                return p;
            }
        }
        return null;
    }

    @Test
    public void checkingOutWithoutALoginGoesToCheckoutError() throws Exception {
        MockHttpSession session = withCart(null, Fixtures.product("Ulysses", "4"));
        assertEquals("checkouterror.jsp", call(new CheckOutServlet(), session).getRedirectedUrl());
    }

    @Test
    public void aCheckedOutCartIsListedForTheAdminUntilItsPaymentIsConfirmed() throws Exception {
        User buyer = Fixtures.user("buyer@purchase.test", "secret", false);
        Product first = Fixtures.product("Dune", "9.99");
        Product second = Fixtures.product("Emma", "5");
        MockHttpSession session = withCart(buyer, first, second);

        assertEquals("checkout.jsp", call(new CheckOutServlet(), session).getRedirectedUrl());
        // The total is 9.99 + 5 = 14.99, held as a double, so it is compared within 1e-9.
        assertEquals(14.99, (Double) session.getAttribute("total"), 1e-9);
        Purchase purchase = unpaidOf(buyer);
        HashSet<Integer> ids = new HashSet<Integer>();
        for (Product p : purchase.getProducts()) {
            ids.add(p.getId());
        }
        assertEquals(new HashSet<Integer>(Arrays.asList(first.getId(), second.getId())), ids);

        MockHttpSession admin = new MockHttpSession();
        admin.setAttribute("user", Fixtures.user("admin@purchase.test", "secret", true));
        assertEquals("admin/purchase.jsp", call(new PurchaseServlet(), admin).getRedirectedUrl());
        List<Purchase> listed = (List<Purchase>) admin.getAttribute("purchases");
        int i = 0;
        // The users list runs parallel to the purchases list, so the purchase's index is found
        // first. The loop throws IndexOutOfBoundsException if the purchase is not listed.
        while (!listed.get(i).getId().equals(purchase.getId())) {
            i++;
        }
        User listedBuyer = ((List<User>) admin.getAttribute("users")).get(i);
        assertEquals(buyer.getId(), listedBuyer.getId());
        // The confirm link must carry the purchase id as the id parameter of /confirm_payment.
        assertTrue(PurchaseHelper.purchaseLine(listedBuyer, listed.get(i), "confirm")
            .contains("<a href=/confirm_payment?id=" + purchase.getId() + ">confirm</a>"));

        // After payment the admin is redirected to purchase, and a second listing must no longer
        // contain the paid purchase.
        assertEquals("purchase", call(new PayServlet(), admin, "id", purchase.getId().toString()).getRedirectedUrl());
        call(new PurchaseServlet(), admin);
        for (Purchase p : (List<Purchase>) admin.getAttribute("purchases")) {
            assertFalse(p.getId().equals(purchase.getId()));
        }

        // The buyer's session holds a non-admin user, who is sent to index.jsp instead of the
        // listing.
        assertEquals("index.jsp", call(new PurchaseServlet(), session).getRedirectedUrl());
    }
}
