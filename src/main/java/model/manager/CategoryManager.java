/*
 * Static helpers that save, update, delete and load Category rows. Each call opens a session from
 * HibernateUtil, begins a transaction, does one operation and commits. main runs unitTest1, which
 * saves three categories and one product before linking the product to two of them.
 */
package model.manager;

import model.core.Category;
import model.core.Product;
import model.util.HibernateUtil;

import org.hibernate.Session;

public class CategoryManager {

	public static void add(Category category) {
		
		Session session = HibernateUtil.getSession();
		session.beginTransaction();
		session.save(category);
		session.getTransaction().commit();
	}
	
	public static void update(Category category) {
		
		Session session = HibernateUtil.getSession();
		session.beginTransaction();
		session.update(category);
		session.getTransaction().commit();
	}
	
	/**
	 * Loads the category by id first, so delete receives a persistent instance rather than a bare
	 * id.
	 */
	public static void remove(int categoryId) {
		
		Session session = HibernateUtil.getSession();
		session.beginTransaction();
		session.delete(session.get(Category.class, new Integer(categoryId)));
		session.getTransaction().commit();
	}
	
	public static void remove(Category category) {
		
		Session session = HibernateUtil.getSession();
		session.beginTransaction();
		session.delete(category);
		session.getTransaction().commit();
	}
	
	/**
	 * session.get returns null when no row has this id, so callers get null rather than an
	 * exception.
	 */
	public static Category findById(int id) {
		
		Session session = HibernateUtil.getSession();
		session.beginTransaction();
		
		Category category = session.get(Category.class, new Integer(id));
		
		session.getTransaction().commit();
		
		return category;
	}
	
	
	private static void unitTest1() {
		
		//Create categories
		Category cat1 = new Category();
		cat1.setName("Category1");
		
		Category cat2 = new Category();
		cat2.setName("Category2");
		
		Category cat3 = new Category();
		cat3.setName("Category3");
		
		//persist all
		add(cat1);
		add(cat2);
		add(cat3);
		
		
		//Create Product
		Product p = new Product();
		p.setTitle("Product1");
		
		ProductManager.add(p);
				
		//Set the category of the product
		cat1.add(p);
		cat2.add(p);
		
	}
	
	
	
	public static void main(String[] args) {
		unitTest1();
	}

}
