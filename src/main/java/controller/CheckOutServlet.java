/*
 * Turns the session cart into a Purchase for the logged-in user and stores the cart's total price
 * in the session for checkout.jsp. With no user in the session, an unpaid, empty purchase is still
 * saved and the user is sent to checkouterror.jsp. Any exception, such as a missing cart, leads to
 * index.jsp.
 */
package controller;

import java.io.IOException;
import java.util.ArrayList;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import model.core.Product;
import model.core.Purchase;
import model.core.User;
import model.manager.PurchaseManager;
import model.manager.UserManager;

public class CheckOutServlet extends HttpServlet {

    public void doGet(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
        HttpSession session = req.getSession();
        String view;
        try {
            double total = 0.0;
            ArrayList<Product> cart = (ArrayList) session.getAttribute("cart");
            User u = (User) session.getAttribute("user");
            Purchase p = new Purchase();
            if (u == null) {
                p.setPaid(new Boolean(false));
                PurchaseManager.add(p);
                view = "checkouterror.jsp";              
            } else {
                for (int i = 0; i < cart.size(); i++) {
                    p.add(cart.get(i));
                    // Prices are held as strings and parsed here: cart prices 10.5 and 4.5 give a
                    // total of 15.0, and a price that is not a number ends in index.jsp.
                    total += Double.parseDouble(cart.get(i).getPrice());
                }
                // The purchase is saved first, then attached to the user, and the user is updated
                // so the link is stored.
                PurchaseManager.add(p);
                u.add(p);
                UserManager.update(u);
                session.setAttribute("total", new Double(total));
                view = "checkout.jsp";
            }
            
        } catch (Exception e) {
            e.printStackTrace(); 
            view = "index.jsp";
        }
        res.sendRedirect(view);
        
    }

    public void doPost(HttpServletRequest req, HttpServletResponse res) throws ServletException,IOException {

        doGet(req, res);
    }
}
