/*
 * Maps a named category holding a set of products, with ids drawn from the seqCategoryId sequence.
 * Adding a product changes the in-memory set and at once writes the whole category through
 * CategoryManager.update, so the caller needs no separate save.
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
import javax.persistence.ManyToMany;
import javax.persistence.SequenceGenerator;

import model.manager.CategoryManager;

@Entity
@SequenceGenerator(name = "seqCategory", sequenceName = "seqCategoryId")
public class Category implements Serializable {
	
	@Id @Column(name = "categoryId", nullable = false, unique = true)
	@GeneratedValue(strategy=GenerationType.AUTO, generator="seqCategory")
	private Integer id;
	
	@Column private String name;
	
	/**
	 * Loaded eagerly, so the products stay readable after the session that fetched the category
	 * has closed, as CategoryManagerTest relies on.
	 */
	@ManyToMany(fetch=FetchType.EAGER)
	private Set<Product> products = new HashSet<Product>();
	
	public Integer getId() {
		return id;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public Set<Product> getProducts() {
		return products;
	}
	
	/** Ties the product to this category and stores that. */
	public void add(Product product) {
		// Product defines no equals or hashCode, so the set drops a product only when the same
		// instance is added twice.
		products.add(product);
		CategoryManager.update(this);
	}

}
