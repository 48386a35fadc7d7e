/*
 * Either starts sign-up or logs a user in, then redirects. When newuser is yes, the given email is
 * kept in the session for signup.jsp. Otherwise the email and password are looked up. On success
 * the user and the nine latest products go into the session, and admins and other users are sent
 * to separate index pages.
 */
package controller;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import model.core.User;
import model.manager.ProductManager;
import model.manager.UserManager;

public class LoginServlet extends HttpServlet {

    public void doGet(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
		String newUser = req.getParameter("newuser");
        HttpSession session = req.getSession();
        String view;
		if ("yes".equals(newUser)) {
			view = "signup.jsp";
            session.setAttribute("userEmail", req.getParameter("email"));
		} else {
			User u = null;
            String message = "";
			String email = req.getParameter("email");
			String password = req.getParameter("password");
			u = UserManager.findByEmailPassword(email, password);
			if (u == null) {
				view = "login.jsp";
                message = "Invalid Username or Password ";
			} else {
    			session.setAttribute("user", u);
                session.setAttribute("latest", ProductManager.getLatest(9));
                if (u.isAdmin()) {
                    view = "admin/index.jsp";
                } else {
                    view = "user/index.jsp";
                }
			}
            // message is set on both login outcomes, empty on success, so an error left by an
            // earlier failed attempt is replaced.
            session.setAttribute("message", message);
		}
        res.sendRedirect(view);

    }

    public void doPost(HttpServletRequest req, HttpServletResponse res) throws ServletException,IOException {

        doGet(req, res);
    }
}
