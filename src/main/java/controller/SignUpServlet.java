/*
 * Turns a sign-up form into a stored, non-admin user, then redirects to the login page, or back to
 * the sign-up page when saving fails. POST is handled exactly as GET.
 */
package controller;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import model.core.User;
import model.manager.UserManager;

public class SignUpServlet extends HttpServlet {

    public void doGet(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
        String view;
        try {
            User u = new User();
            u.setFirstName(req.getParameter("firstName"));
            u.setSurname(req.getParameter("surname"));
            u.setEmail(req.getParameter("email"));
            u.setPassword(req.getParameter("password"));
            // Sign-up never grants admin rights, whatever the request holds.
            u.setAdmin(false);
            UserManager.add(u);
            view = "login.jsp";
        } catch (Exception e) {
            e.printStackTrace();
            view = "signup.jsp";
        }
        res.sendRedirect(view);
    }

    public void doPost(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
        doGet(req, res);
    }
}
