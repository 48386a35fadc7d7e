/*
 * Prepares the admin page of unpaid purchases. For an admin it puts those purchases and their
 * users into the session and redirects to admin/purchase.jsp. Everyone else goes to index.jsp.
 */
package controller;

import java.io.IOException;
import java.util.ArrayList;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import model.core.Purchase;
import model.core.User;
import model.manager.PurchaseManager;

public class PurchaseServlet extends HttpServlet{

    public void doGet(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
        HttpSession session = req.getSession();
        String view;
        try {
            User u = (User) session.getAttribute("user");
            // With no user in the session, u is null and this call throws, which the catch turns
            // into a redirect to index.jsp.
            if (u.isAdmin()) {
                view = "admin/purchase.jsp";
                ArrayList<Purchase> purchases=PurchaseManager.findNotPaid();
                ArrayList<User> users= new ArrayList<User>();
                // users[i] belongs to purchases[i] so the page can pair them by index; a user with
                // several purchases appears once for each.
                for (int i=0; i<purchases.size(); i++) {
                    users.add(purchases.get(i).getUser());
                }
                session.setAttribute("users",users);
                session.setAttribute("purchases",purchases);
            } else {
                view="index.jsp";
            }
        } catch (Exception e) {
            e.printStackTrace(); 
            view = "index.jsp";
        }
        res.sendRedirect(view);
    }

    public void doPost(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
        doGet(req,res);
    }
    
}
