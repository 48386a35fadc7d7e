/*
 * Adds the product named by the id parameter to a list kept in the session under cart, creating
 * the list on first use, and redirects to cart.jsp. A missing or non-numeric id, or any other
 * exception, redirects to index.jsp instead.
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
import model.manager.ProductManager;

public class CartServlet extends HttpServlet{

    public void doGet(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
        HttpSession session = req.getSession();
        String view;
        try {
            int id = Integer.parseInt(req.getParameter("id"));
            view = "cart.jsp";
            Product p = null;
            p = ProductManager.findById(id);
            // The list is stored back under the same name, so later requests in this session see
            // every product added, repeats included.
            ArrayList cart = (ArrayList) session.getAttribute("cart");
            if (cart == null) {
                cart = new ArrayList();
            }
            cart.add(p);
            session.setAttribute("cart", cart);
            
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
