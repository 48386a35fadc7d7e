/*
 * Takes a multipart form that describes a book, stores it as a Product through ProductManager, and
 * writes the uploaded ebook and thumbnail under /tmp/products. doGet collects the text fields into
 * locals and keeps the two file parts. It then builds the Product and checks that the format names
 * a directory inside /tmp/products. Only after the product is added does it create the directories
 * and write files named from the product id. It removes the product again if either write fails,
 * and every path ends in a redirect.
 */
package controller;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import model.core.Product;
import model.manager.ProductManager;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileUploadException;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;

public class AddProduct extends HttpServlet{

    public void doGet(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
        req.getSession();
        String title = null, author = null, isbn = null, press = null, price = null, edition = null, format = null,
            description = null, imageFormat;
        FileItem book = null, thumbnail = null;
        // Requests that are not multipart do nothing and reach the final redirect.
        if (ServletFileUpload.isMultipartContent(req)) {
            DiskFileItemFactory factory = new DiskFileItemFactory();
            ServletFileUpload upload = new ServletFileUpload(factory);
            List<FileItem> fields = null; 
            try {
                // A parse failure sends the user to index before any product is built.
                fields = upload.parseRequest(req);
            } catch (FileUploadException e) {
                res.sendRedirect("index");
                return;
            }
            Iterator<FileItem> it = fields.iterator();
            while (it.hasNext()) {
                try {
                    FileItem fi = it.next();
                    // Text fields are matched by name, unknown names are ignored and a repeated
                    // name keeps its last value; file parts are kept whole so they can be written
                    // once the product id is known.
                    if (fi.isFormField()) {
                        if (fi.getFieldName().equals("title")) {
                            title = fi.getString();
                        } else if (fi.getFieldName().equals("author")) {
                            author = fi.getString();
                        } else if (fi.getFieldName().equals("isbn")) {
                            isbn = fi.getString();
                        } else if (fi.getFieldName().equals("press")) {
                            press = fi.getString();
                        } else if (fi.getFieldName().equals("price")) {
                            price = fi.getString();
                        } else if (fi.getFieldName().equals("edition")) {
                            edition = fi.getString();
                        } else if (fi.getFieldName().equals("format")) {
                            format = fi.getString();
                        } else if (fi.getFieldName().equals("description")) {
                            description = fi.getString();
                        }
                    } else {
                        if (fi.getFieldName().equals("ebook")) {
                            book = fi;
                        } else if (fi.getFieldName().equals("thumbnail")) {
                            thumbnail = fi;
                        }
                    }
                    
                } catch (Exception e) {
                    res.sendRedirect("index");
                    e.printStackTrace();
                }
            }
            Product p = new Product();
            p.setTitle(title);
            p.setAuthor(author);
            p.setPress(press);
            p.setISBN(isbn);
            p.setPrice(price);
            p.setFileFormat(format);
            p.setEdition(edition);
            p.setDescription(description);
            // The image format comes from the thumbnail's name, so without a thumbnail nothing is
            // stored.
            if (thumbnail == null) {
                res.sendRedirect("index.jsp");
                return;
            }
            // The extension is the text after the last dot: cover.large.png gives png, and a name
            // with no dot gives the whole name.
            String[] fileNames = thumbnail.getName().split("\\.");
            imageFormat = fileNames[fileNames.length- 1];
            p.setImageFormat(imageFormat);
            // format becomes a directory name, so a value such as ../x resolves outside
            // /tmp/products and is refused before the product is stored.
            if (!isWithin(new File("/tmp/products"), new File("/tmp/products/"+format))) {
                res.sendRedirect("index.jsp");
                return;
            }
            // p.getId() is read after this call to name both files, and the catch below undoes
            // this add.
            ProductManager.add(p);
            
            // mkdir creates one level only, so /tmp/products must exist before its format and
            // thumbnail subdirectories are made.
            File f = new File("/tmp/products");
            if (!f.isDirectory()) {
                f.mkdir();
            }
            f = new File("/tmp/products/"+format);
            if (!f.isDirectory()) {
                f.mkdir();
            }
            f = new File("/tmp/products/thumbnail");
            if (!f.isDirectory()) {
                f.mkdir();
            }
            File uploadFile;
            try {
                // For product 7 in format pdf the ebook goes to /tmp/products/pdf/7.pdf, and a png
                // thumbnail goes to /tmp/products/thumbnail/7.png.
                uploadFile = new File("/tmp/products/"+format+"/"+Integer.toString(p.getId())+"."+format);
                if (!isWithin(new File("/tmp/products"), uploadFile)) {
                    throw new IOException("Invalid file location");
                }
                uploadFile.createNewFile();
                book.write(uploadFile);
                uploadFile = new File("/tmp/products/thumbnail/"+Integer.toString(p.getId())+"."
                    +imageFormat);
                if (!isWithin(new File("/tmp/products/thumbnail"), uploadFile)) {
                    throw new IOException("Invalid file location");
                }
                uploadFile.createNewFile();
                thumbnail.write(uploadFile);
            } catch (Exception e) {
                // Any failure while writing removes the product added above, so the stored record
                // does not outlive a failed upload.
                ProductManager.remove(p);
                res.sendRedirect("index.jsp");
                e.printStackTrace();
                return;
            }
        }
        res.sendRedirect("index.jsp");
        
    }

    public void doPost(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
        doGet(req,res);
    }

    /**
     * Compares canonical paths, so .. segments and symbolic links are resolved first; adding the
     * separator keeps /tmp/products2 from counting as inside /tmp/products.
     */
    private static boolean isWithin(File base, File target) throws IOException {
        String basePath = base.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        return targetPath.equals(basePath) || targetPath.startsWith(basePath + File.separator);
    }
}
