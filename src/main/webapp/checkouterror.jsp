<html>
<head><title>Log in to check out</title></head>
<body>
<h1>Log in to check out</h1>
<p>You must <a href="login.jsp">log in</a> to check out.</p>
</body>
</html>
