/*
 * Saves or deletes a single HasSeen row, each in its own transaction opened on a HibernateUtil
 * session and committed at once.
 */
package model.manager;

import model.core.HasSeen;
import model.util.HibernateUtil;

import org.hibernate.Session;

public class HasSeenManager {
	
	
	public static void add(HasSeen hasseen) {
		
		Session session = HibernateUtil.getSession();
		session.beginTransaction();
		session.save(hasseen);
		session.getTransaction().commit();
		
	}
	
	
	public static void remove(HasSeen hasseen) {
		
		Session session = HibernateUtil.getSession();
		session.beginTransaction();
		session.delete(hasseen);
		session.getTransaction().commit();
	}

}
