/*
 * Maps a row of Users together with the products the user has viewed and the user's purchases. It
 * also provides helpers that change those links and write them straight to the database through
 * the manager classes. The password is stored only as a digest, so a login through
 * findByEmailPassword needs the candidate digested the same way. hasSeen and add save the new link
 * and then update this user, so the user must already be saved and have an id. main runs one of
 * the private unitTest methods against a live session.
 */
package model.core;

import java.io.Serializable;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import model.manager.HasSeenManager;
import model.manager.ProductManager;
import model.manager.PurchaseManager;
import model.manager.UserManager;
import model.util.HibernateUtil;

import org.hibernate.Query;
import org.hibernate.Session;

@Entity
@Table(name = "Users")
@SequenceGenerator(name = "seqId", sequenceName = "seqUserId")
@NamedQueries({
	// The password parameter is compared with the stored column, which holds the digest made by
	// setPassword, so a raw password never matches.
	@NamedQuery(
			name = "findByEmailPassword",
			query = "SELECT user FROM User user " +
					"WHERE user.email = :email " +
					"AND user.password = :password"
			),
	@NamedQuery(
			name = "getLastProducts",
			query = 
					"SELECT hasSeen.product " +
					   "FROM User user " +
					   "JOIN user.hasSeen hasSeen " +
					  "WHERE user.id = :userId " +
					"ORDER BY hasSeen.timestamp DESC")
})
public class User implements Serializable{
	
	// Ids come from the sequence seqUserId through the generator seqId, so id stays null until the
	// user is saved.
	@Id @Column(name = "userId", nullable = false, unique = true)
	@GeneratedValue(strategy=GenerationType.AUTO, generator="seqId")
	private Integer id;
	
	@Column private String firstName;
	@Column private String surname;
	// Email must be unique and non-null; together with the digested password it selects one user
	// in findByEmailPassword.
	@Column(unique = true, nullable = false) private String email;
	@Column(nullable = false) private String password;
	@Column private Boolean admin;
	
	// This side manages the userId join column on the HasSeen rows. A HasSeen is linked to its
	// user only when the user's collection is flushed, which hasSeen does through
	// UserManager.update. Both collections load eagerly with the user.
	@OneToMany(fetch=FetchType.EAGER) @JoinColumn(name = "userId")
	private Set<HasSeen> hasSeen = new HashSet<HasSeen>();
	
	// The Purchase side owns this link through its user field, so adding to this set alone writes
	// nothing; add also sets the back-reference on the purchase.
	@OneToMany(fetch=FetchType.EAGER, mappedBy = "user")
	private Set<Purchase> purchases = new HashSet<Purchase>();
	
	public Integer getId() {
		return id;
	}
	private void setId(Integer id) {
		this.id = id;
	}
	
	public String getFirstName() {
		return firstName;
	}
	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}
	
	public String getSurname() {
		return surname;
	}
	public void setSurname(String surname) {
		this.surname = surname;
	}
	
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	
	public String getPassword() {
		return password;
	}
	// Stores the SHA digest of the password's default-charset bytes, turned into a String by
	// decoding those bytes as UTF-8. If anything throws, including a null argument, the field
	// keeps its previous value.
	public void setPassword(String password) {
		
		try {
			MessageDigest ms = MessageDigest.getInstance("SHA");
		    this.password = new String( ms.digest( password.getBytes() ) , "UTF-8");
		} catch (Exception e) {}
		
	}
	
	public Boolean isAdmin() {
		return admin;
	}
	public void setAdmin(Boolean admin) {
		this.admin = admin;
	}
	
	public Set<HasSeen> getHasSeen() {
		return hasSeen;
	}
	
	private void setHasSeen(Set<HasSeen> hasSeen){
		this.hasSeen = hasSeen;
		}
	
	private void setPurchases(Set<Purchase> purchases) {
		this.purchases = purchases;
	}
	
	public Set<Purchase> getPurchases() {
		return this.purchases;
	}
	
	
	// Keeps both sides in step: the purchase joins this set and points back to this user, then
	// both are written with update. The purchase must therefore already have been saved, as
	// unitTest3 does with PurchaseManager.add before calling this.
	public void add(Purchase purchase) {
		purchases.add(purchase);
		if (purchase.getUser() != this) {
			purchase.setUser(this);
		}
		UserManager.update(this);
		PurchaseManager.update(purchase);
	}
	
	// Records that this user viewed the product now, stamping the HasSeen with the current epoch
	// milliseconds.
	public void hasSeen(Product product){
		
		HasSeen hsItem = new HasSeen();
		
		//adiciona ao hassen do object
		java.util.Date date = Calendar.getInstance().getTime();
		hsItem.setTimestamp(new Long(date.getTime()));
		
		hsItem.setProduct(product);
		
		// The HasSeen is saved first so that it has an id; the user update that follows fills in
		// its userId join column.
		HasSeenManager.add(hsItem);
		
		this.hasSeen.add(hsItem);
		
		UserManager.update(this);
		
	}
	
	// Returns up to last products this user viewed, newest timestamp first, without removing
	// repeats: a product viewed twice appears twice. Example from unitTest2, assuming distinct
	// timestamps: views of 5, 1, 2, 4, 3 in that order with last 3 give teste3, teste4, teste2.
	// The user must have an id, because it is unboxed into setInteger.
	@SuppressWarnings("unchecked")
	public ArrayList<Product> getLastProducts(int last){
		
		ArrayList<Product> products = new ArrayList<Product>();
		
		Session session = HibernateUtil.getSession();
		session.beginTransaction();
		
		Query query = session.getNamedQuery("getLastProducts");
		query.setInteger("userId", this.id);
		
		query.setMaxResults(last);
		
		Iterator<Product> items = query.iterate();
		while (items.hasNext()) {
			Product item = items.next();
			products.add(item);
		}
		
		// The list is filled before commit, so every product is read while the transaction is
		// still open.
		session.getTransaction().commit();
		
		return products;
		
		
	}


	/** Unit test for Sets - 1-to-N with HasSeen (List of seen products) **/
	@SuppressWarnings("unused")
	private static void unitTest1(){
						
		//Create user
		User user = new User();
		user.setFirstName("firstName");
		user.setSurname("surname");
		user.setEmail("email");
		user.setPassword("password");
		user.setAdmin(false);
		UserManager.add(user);
		
		//Create product
		Product product = new Product();
		product.setTitle("teste1");
		product.setDescription("teste1");
		
		Product product2 = new Product();
		product2.setTitle("teste2");
		
		//Persist the objects
		ProductManager.add(product);
		ProductManager.add(product2);
		
		user.hasSeen(product);
		user.hasSeen(product2);
		
		//Check if the HasSeen was set to the user
		Session session = HibernateUtil.getSession();
		session.beginTransaction();
		
		// Reads the user back by id and prints how many HasSeen entries it carries; the two
		// hasSeen calls above should give 2.
		User auxUser = session.get(User.class, user.getId());
		System.out.println("HasSeen from user: " + auxUser.getHasSeen().size());
		
		//close the transaction
		session.getTransaction().commit();
		
	}
	
	/** Unit test for last N viewed Products by a User */
	@SuppressWarnings("unused")
	private static void unitTest2(){
						
		//Create user
		User user = new User();
		user.setFirstName("firstName");
		user.setSurname("surname");
		user.setEmail("email");
		user.setPassword("password");
		user.setAdmin(false);
		UserManager.add(user);
		
		//Create product
		Product product = new Product();
		product.setTitle("teste1");
		
		Product product2 = new Product();
		product2.setTitle("teste2");
		
		Product product3 = new Product();
		product3.setTitle("teste3");
		
		Product product4 = new Product();
		product4.setTitle("teste4");
		
		Product product5 = new Product();
		product5.setTitle("teste5");
		
		//Persist the objects
		ProductManager.add(product);
		ProductManager.add(product2);
		ProductManager.add(product3);
		ProductManager.add(product4);
		ProductManager.add(product5);
		ProductManager.add(product5);
		
		//add to the list hasseen
		user.hasSeen(product5);
		user.hasSeen(product);
		user.hasSeen(product2);
		user.hasSeen(product4);
		user.hasSeen(product3);
		UserManager.update(user);
		
		//Check the test
		ArrayList<Product> products = user.getLastProducts(3);
		
		for (int i = 0; i < products.size(); i++) {
			Product auxItem = products.get(i);
			System.out.println("Title :" + auxItem.getTitle());
		}
		
		
	}
	
	/** Unit test for Sets - 1-to-N with Purchase (List of purchases) **/
	@SuppressWarnings("unused")
	private static void unitTest3(){
						
		//Create user
		User user = new User();
		user.setFirstName("firstName");
		user.setSurname("surname");
		user.setEmail("email");
		user.setPassword("password");
		user.setAdmin(false);
		UserManager.add(user);
		
		//Create Purchase
		Purchase purchase = new Purchase();
		java.util.Date date = Calendar.getInstance().getTime();
		purchase.setDate(new Long(date.getTime()));
		purchase.setPaid(true);
		purchase.setPaymentType("International credit card");
		
		PurchaseManager.add(purchase);
		
		user.add(purchase);
		
		//Check if the user was set to the purchase
		Purchase auxPurchase = PurchaseManager.findById(purchase.getId());
		// findById fetches the user together with the purchase, so getUser can be read after that
		// method's transaction has ended.
		System.out.println("User from purchase: " + auxPurchase.getUser().getFirstName());
		
		//Check if the Purchase was set to the user
		Session session = HibernateUtil.getSession();
		session.beginTransaction();
		
		User auxUser = session.get(User.class, user.getId());
		System.out.println("Purchases from user: " + auxUser.getPurchases().size());
		
		//close the transaction
		session.getTransaction().commit();
		
	}
	
	
	// Runs only unitTest2; the other tests run only if this call is changed.
	public static void main(String args[]){
		
		unitTest2();
		
	}

	
}
