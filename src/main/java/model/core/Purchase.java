/*
 * Maps an order made of a user, a set of products, a date, a payment type and a paid flag that
 * starts false. The findNotPaid query selects purchases by a paid value the caller binds. The
 * purchase tests use it, bound to false, to find open orders for the admin listing.
 */
package model.core;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQuery;
import javax.persistence.SequenceGenerator;

@Entity
@SequenceGenerator(name = "seqPurchase", sequenceName = "seqPurchaseId")
@NamedQuery(
		name = "findNotPaid",
		query = "SELECT purchase FROM Purchase purchase WHERE purchase.paid = :paid"
		)
public class Purchase implements Serializable {
	
	@Id @Column(name = "purchaseId", nullable = false, unique = true)
	@GeneratedValue(strategy=GenerationType.AUTO, generator="seqPurchase")
	private Integer id;
	
	@Column private Long date;
	/**
	 * A new purchase is unpaid and stays visible to findNotPaid until paid is set to true and
	 * stored.
	 */
	@Column private Boolean paid = false;
	@Column private String paymentType;
	
	/**
	 * Joined on the userId column and loaded eagerly, so getUser still works after the session has
	 * closed.
	 */
	@ManyToOne(fetch=FetchType.EAGER) @JoinColumn(name = "userId")
	private User user;
	
	@ManyToMany(fetch=FetchType.EAGER)
	private Set<Product> products = new HashSet<Product>();
	
	public Integer getId() {
		return id;
	}
	
	public void setDate(Long date) {
		this.date = date;
	}
	
	public void setPaid(Boolean paid) {
		this.paid = paid;
	}
	
	public void setPaymentType(String paymentType) {
		this.paymentType = paymentType;
	}
	
	public User getUser() {
		return user;
	}
	public void setUser(User user) {
		this.user = user;
	}
	
	public Set<Product> getProducts() {
		return products;
	}
	
	/**
	 * Unlike Category.add, this changes only the in-memory set. Nothing reaches the database until
	 * the purchase is saved or updated.
	 */
	public void add(Product product) {
		products.add(product);
	}

}
