/*
 * Builds one session factory from hibernate.cfg.xml when the class loads, and hands out the
 * session bound to the current thread.
 */
package model.util;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.cfg.Configuration;

public class HibernateUtil {
	
	/**
	 * If the configuration cannot be read, the class fails to load and every manager call fails
	 * with it.
	 */
	private static final SessionFactory sessionFactory = new Configuration().configure().buildSessionFactory();
	
	/** The session bound to the current thread; it closes when its transaction ends. */
	public static Session getSession() {
		return sessionFactory.getCurrentSession();
	}

}
