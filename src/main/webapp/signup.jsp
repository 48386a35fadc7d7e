<%@ page import="helper.ProductHelper" %>
<% Object email = session.getAttribute("userEmail"); %>
<html>
<head><title>Sign up</title></head>
<body>
<h1>Sign up</h1>
<form action="signup" method="post">
    <p>First name <input type="text" name="firstName" /></p>
    <p>Surname <input type="text" name="surname" /></p>
    <p>Email <input type="text" name="email" value="<%= email == null ? "" : ProductHelper.escape(email) %>" /></p>
    <p>Password <input type="password" name="password" /></p>
    <p><input type="submit" value="Sign up" /></p>
</form>
</body>
</html>
