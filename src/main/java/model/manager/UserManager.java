/*
 * Saves, updates and looks up users, each call in its own transaction on the current thread's
 * session. Because the commit ends that session, any User saved or returned here is detached
 * afterwards.
 */
package model.manager;

import model.core.User;
import model.util.HibernateUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class UserManager {
	
	public static void add(User user) {
		
		Session session = HibernateUtil.getSession();
		// The current session can only be used inside an open transaction, and committing it also
		// closes the session.
		session.beginTransaction();
		session.save(user);
		session.getTransaction().commit();
	}
	
	public static void update(User user) {
		
		Session session = HibernateUtil.getSession();
		session.beginTransaction();
		session.update(user);
		session.getTransaction().commit();
	}
	
	/** The user with this email and password, or null. */
	public static User findByEmailPassword(String email, String password) {
		
		//hash the password as User.setPassword does
		User hashed = new User();
		hashed.setPassword(password);
		
		Session session = HibernateUtil.getSession();
		session.beginTransaction();
		
		Query query = session.getNamedQuery("findByEmailPassword");
		query.setString("email", email);
		query.setString("password", hashed.getPassword());
		// Returns null when no row matches; more than one match makes uniqueResult throw.
		User user = (User) query.uniqueResult();
		
		session.getTransaction().commit();
		
		return user;
	}

}
