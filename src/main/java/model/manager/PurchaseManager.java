/*
 * Static helpers that save, update and load Purchase rows, each in one transaction begun and
 * committed on a HibernateUtil session. findById loads the purchase's user in the same query, and
 * findNotPaid lists unpaid purchases through a named query. main runs unitTest1, which saves one
 * paid purchase.
 */
package model.manager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;

import model.core.Purchase;
import model.util.HibernateUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class PurchaseManager {
	
	public static void add(Purchase purchase) {
		
		Session session = HibernateUtil.getSession();
		session.beginTransaction();
		session.save(purchase);
		session.getTransaction().commit();	
	}
	
	public static void update(Purchase purchase) {
		
		Session session = HibernateUtil.getSession();
		session.beginTransaction();
		session.update(purchase);
		session.getTransaction().commit();
	}

	/**
	 * LEFT JOIN FETCH loads the user together with the purchase, so getUser works after commit and
	 * a purchase with no user is still returned. uniqueResult gives null when no purchase has this
	 * id.
	 */
	public static Purchase findById(int id) {
		
		Session session = HibernateUtil.getSession();
		session.beginTransaction();
		//get purchase together with its user
		Purchase purchase = (Purchase) 
			session.createQuery("SELECT p FROM Purchase p LEFT JOIN FETCH p.user WHERE p.id = :purchaseId")
			.setParameter("purchaseId", id)
			.uniqueResult();
		
		session.getTransaction().commit();
		
		return purchase;
	}
	
	
	@SuppressWarnings("unchecked")
	public static ArrayList<Purchase> findNotPaid() {
		
		ArrayList<Purchase> purchases = new ArrayList<Purchase>();
		
		Session session = HibernateUtil.getSession();
		session.beginTransaction();
		
		Query query = session.getNamedQuery("findNotPaid");
		// The named query's paid parameter is bound to false, so only unpaid purchases come back.
		query.setBoolean("paid", false);
		
		Iterator<Purchase> items = query.iterate(); 
		while (items.hasNext()) {
			Purchase item = items.next();			
			purchases.add(item);
		}
		
		session.getTransaction().commit();
		
		return purchases;
	}
	
	private static void unitTest1(){
		
		Purchase purchase1 = new Purchase();
		java.util.Date date = Calendar.getInstance().getTime();
		purchase1.setDate(new Long(date.getTime()));
		purchase1.setPaid(true);
		purchase1.setPaymentType("International credit card");
		
		PurchaseManager.add(purchase1);
	}
	
	public static void main(String args[]) {
		
		unitTest1();	
	}

}
