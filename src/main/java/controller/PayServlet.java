/*
 * Marks the purchase named by the id parameter as paid, saves it, and redirects to purchase. A bad
 * id or any other failure redirects to index.jsp.
 */
package controller;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import model.core.Purchase;
import model.manager.PurchaseManager;

public class PayServlet extends HttpServlet{

    public void doGet(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
        HttpSession session = req.getSession();
        String view;
        try {
            // A missing or non-numeric id throws here, before any purchase is changed.
            Purchase p = PurchaseManager.findById(Integer.parseInt(req.getParameter("id")));
            p.setPaid(true);
            PurchaseManager.update(p);
            view = "purchase";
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
