/*
 * Loads the product named by the id parameter into the session and redirects to details.jsp. A
 * logged-in user is also passed the product through hasSeen. A missing or non-numeric id sends the
 * user to index.jsp.
 */
package controller;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import model.core.Product;
import model.core.User;
import model.manager.ProductManager;

public class ViewProductServlet extends HttpServlet {

    public void doGet(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
        HttpSession session = req.getSession();
        String view;
        try {
            int id = Integer.parseInt(req.getParameter("id"));
            view = "details.jsp";
            User u=null;
            Product p = null;
            p = ProductManager.findById(id);
            u = (User) session.getAttribute("user");
            // Visitors who are not logged in still see the product; only the hasSeen call is
            // skipped.
            if (u!=null) {
                u.hasSeen(p);
            }
            session.setAttribute("product", p);
            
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
