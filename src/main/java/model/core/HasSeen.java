/*
 * Holds one viewing record, the product and a timestamp, both set only through setters and read
 * back only through the mapping, since the class has no getters.
 */
package model.core;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;

/** A product that a user has seen, and when; it belongs to the user through User.hasSeen. */
@Entity
@SequenceGenerator(name = "seqHasSeen", sequenceName = "seqHasSeenId")
public class HasSeen implements Serializable {
	
	@Id @Column(name = "hasSeenId", nullable = false, unique = true)
	@GeneratedValue(strategy=GenerationType.AUTO, generator="seqHasSeen")
	private Integer id;
	
	/**
	 * Stays null until setTimestamp is called; nothing here fixes the unit of the value.
	 */
	@Column private Long timestamp;
	
	/**
	 * Many records can point at the same product, one per viewing.
	 */
	@ManyToOne
	private Product product;
	
	public void setTimestamp(Long timestamp) {
		this.timestamp = timestamp;
	}
	
	public void setProduct(Product product) {
		this.product = product;
	}

}
