<html>
<head><title>Log in</title></head>
<body>
<h1>Log in</h1>
<p>${message}</p>
<form action="login" method="post">
    <p>Email <input type="text" name="email" /></p>
    <p>Password <input type="password" name="password" /></p>
    <p><input type="submit" value="Log in" /> <button type="submit" name="newuser" value="yes">New user</button></p>
</form>
</body>
</html>
