/*
 * Saves a category and a product, links them with Category.add, and reads the category back by id
 * to check that the link was written.
 */
package model.manager;

import static org.junit.Assert.assertEquals;

import model.core.Category;
import model.core.Product;

import org.junit.Test;

public class CategoryManagerTest {

    @Test
    public void aProductAddedToACategoryIsReadBackWithIt() {
        Category category = new Category();
        category.setName("Novels");
        CategoryManager.add(category);
        Product product = new Product();
        product.setTitle("Dune");
        // The product is saved first, so it has an id before the category refers to it.
        ProductManager.add(product);

        category.add(product);

        // Reading back by id checks what findById returns rather than the set held in memory by
        // category.
        Category read = CategoryManager.findById(category.getId());
        assertEquals(1, read.getProducts().size());
        assertEquals("Dune", read.getProducts().iterator().next().getTitle());
    }
}
