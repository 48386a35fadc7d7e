/*
 * Static helpers that write and read Product rows, each wrapping one Hibernate operation in a
 * transaction begun and committed on a HibernateUtil session. Lookups return loaded instances that
 * the caller keeps after commit. getLatest returns at most a given number of rows from a named
 * query. main runs unitTest1, which saves five products and prints the result of getLatest(3).
 */
package model.manager;

import java.util.ArrayList;
import java.util.Iterator;

import model.core.Product;
import model.util.HibernateUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class ProductManager {
	
	public static void add(Product product) {
		
		Session session = HibernateUtil.getSession();
		session.beginTransaction();
		session.save(product);
		session.getTransaction().commit();
	}
	
	/**
	 * Loads the product first so delete gets a persistent instance; the id is boxed to match the
	 * Integer key.
	 */
	public static void remove(int id) {
		
		Session session = HibernateUtil.getSession();
		session.beginTransaction();
		session.delete(session.get(Product.class, new Integer(id)));
		session.getTransaction().commit();
	}
	
	public static void remove(Product product) {
		
		Session session = HibernateUtil.getSession();
		session.beginTransaction();
		session.delete(product);
		session.getTransaction().commit();
	}
	
	public static void update(Product product) {
		
		Session session = HibernateUtil.getSession();
		session.beginTransaction();
		session.update(product);
		session.getTransaction().commit();
	}
	
	/**
	 * Returns null when no product has this id, as session.get does.
	 */
	public static Product findById(int id) {
		
		Session session = HibernateUtil.getSession();
		session.beginTransaction();
		
		Product product = session.get(Product.class, new Integer(id));
		
		session.getTransaction().commit();
		
		return product;
	}
	
	/**
	 * Runs the named query getLatest, capped at numProducts rows by setMaxResults. The results are
	 * copied into a list before commit, so all of them are read inside the transaction.
	 */
	@SuppressWarnings("unchecked")
	public static ArrayList<Product> getLatest(int numProducts){
		
		
		ArrayList<Product> products = new ArrayList<Product>();
		
		 Session session = HibernateUtil.getSession();
		session.beginTransaction();
		
		Query query = session.getNamedQuery("getLatest");
		
		query.setMaxResults(numProducts);
		
		Iterator<Product> items = query.iterate();
		while (items.hasNext()) {
			Product item = items.next();
			products.add(item);
		}
		
		session.getTransaction().commit();
		
		return products;	
	}
	
	private static void unitTest1(){
		
		Product p1 = new Product();
		p1.setTitle("Teste1");
		
		Product p2 = new Product();
		p2.setTitle("Teste2");
		
		Product p3 = new Product();
		p3.setTitle("Teste3");
		
		Product p4 = new Product();
		p4.setTitle("Teste4");
		
		Product p5 = new Product();
		p5.setTitle("Teste5");
		
		//persistir
		ProductManager.add(p1);
		ProductManager.add(p2);
		ProductManager.add(p3);
		ProductManager.add(p4);
		ProductManager.add(p5);
		
		// At most three titles are printed, in the order that getLatest returns them.
		ArrayList<Product> products = ProductManager.getLatest(3);
		
		for (int i = 0; i < products.size(); i++) {
			
			Product prod_aux = products.get(i);
			
			System.out.println("Title: " + prod_aux.getTitle());
			
		}
		
	}
	
	public static void main(String args[]) {
		
		unitTest1();

	}

}
