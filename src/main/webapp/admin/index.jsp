<%@ page import="java.util.List,model.core.Product,helper.ProductHelper" %>
<html>
<head><title>Book shop: admin</title></head>
<body>
<h1>Admin</h1>
<p><a href="../purchase">Unpaid purchases</a></p>
<h2>Add a product</h2>
<form action="../addproduct" method="post" enctype="multipart/form-data">
    <p>Title <input type="text" name="title" /></p>
    <p>Author <input type="text" name="author" /></p>
    <p>ISBN <input type="text" name="isbn" /></p>
    <p>Press <input type="text" name="press" /></p>
    <p>Price <input type="text" name="price" /></p>
    <p>Edition <input type="text" name="edition" /></p>
    <p>Format <input type="text" name="format" /></p>
    <p>Description <textarea name="description"></textarea></p>
    <p>E-book <input type="file" name="ebook" /></p>
    <p>Thumbnail <input type="file" name="thumbnail" /></p>
    <p><input type="submit" value="Add" /></p>
</form>
<h2>Latest books</h2>
<% for (Product p : (List<Product>) session.getAttribute("latest")) { %><%= ProductHelper.newBook(p) %><% } %>
</body>
</html>
