/*
 * Maps a catalogue entry whose fields are all plain strings, plus an id from the seqProductId
 * sequence. The getLatest named query lists every product with the highest id first, which the
 * login and upload tests read as newest first.
 */
package model.core;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQuery;
import javax.persistence.SequenceGenerator;

@Entity
@SequenceGenerator(name = "seqProduct", sequenceName = "seqProductId")
@NamedQuery(
		name = "getLatest",
		query = "SELECT product FROM Product product ORDER BY product.id DESC"
		)
public class Product implements Serializable {
	
	/**
	 * Null until the product is saved; the tests read it right after ProductManager.add.
	 */
	@Id @Column(name = "productId", nullable = false, unique = true)
	@GeneratedValue(strategy=GenerationType.AUTO, generator="seqProduct")
	private Integer id;
	
	@Column private String title;
	@Column private String author;
	@Column private String press;
	/**
	 * With no name given, the column takes the field name ISBN as it stands.
	 */
	@Column private String ISBN;
	/**
	 * Kept as text, for example "9.99", so any arithmetic on prices must parse it first.
	 */
	@Column private String price;
	@Column private String fileFormat;
	@Column private String edition;
	/**
	 * Raised to 10000 characters because the JPA default column length of 255 is too short for
	 * descriptions.
	 */
	@Column(length = 10000) private String description;
	@Column private String imageFormat;
	
	public Integer getId() {
		return id;
	}
	
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	
	public String getAuthor() {
		return author;
	}
	public void setAuthor(String author) {
		this.author = author;
	}
	
	public String getPress() {
		return press;
	}
	public void setPress(String press) {
		this.press = press;
	}
	
	public String getISBN() {
		return ISBN;
	}
	public void setISBN(String ISBN) {
		this.ISBN = ISBN;
	}
	
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	
	public String getFileFormat() {
		return fileFormat;
	}
	public void setFileFormat(String fileFormat) {
		this.fileFormat = fileFormat;
	}
	
	public String getEdition() {
		return edition;
	}
	public void setEdition(String edition) {
		this.edition = edition;
	}
	
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	
	public String getImageFormat() {
		return imageFormat;
	}
	public void setImageFormat(String imageFormat) {
		this.imageFormat = imageFormat;
	}

}
