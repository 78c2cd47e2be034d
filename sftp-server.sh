#!/bin/bash
# Sets up the SFTP server that SFTPTst reads from: Debian's OpenSSH on port 22, the account
# sftpuser (password sftppass) and /home/sftpuser/in/GG_5.dat. Run as root; safe to run twice.
set -e
if [ ! -x /usr/sbin/sshd ]; then
  apt-get update
  DEBIAN_FRONTEND=noninteractive apt-get install -y openssh-server
fi
id sftpuser >/dev/null 2>&1 || useradd -m -s /bin/bash sftpuser
echo sftpuser:sftppass | chpasswd
mkdir -p /home/sftpuser/in
head -c 100000 /dev/urandom > /home/sftpuser/in/GG_5.dat
chown -R sftpuser: /home/sftpuser/in
mkdir -p /run/sshd
ssh-keygen -A
ss -Hltn 'sport = :22' | grep -q . || /usr/sbin/sshd
